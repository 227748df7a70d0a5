// Stand-in for the Zendesk Support SDK (not served by any registry): the Help Center provider.
// It keeps categories, sections and articles in memory (put in with add*) and answers the
// get* calls from them: sections of a category and articles of a section, ordered by position,
// restricted to the locale set with Support.setHelpCenterLocaleOverride when one is set; an
// unknown id is reported through onError.
package zendesk.support;

import com.zendesk.service.SimpleErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HelpCenterProvider {
    private final Support support;
    private final Map<Long, Category> categories = new LinkedHashMap<>();
    private final Map<Long, Section> sections = new LinkedHashMap<>();
    private final Map<Long, Article> articles = new LinkedHashMap<>();

    HelpCenterProvider(Support support) {
        this.support = support;
    }

    /** Fills the help center (from the app's backend stand-in or a test); same id replaces. */
    public synchronized void addCategory(Category category) {
        categories.put(category.getId(), category);
    }

    public synchronized void addSection(Section section) {
        sections.put(section.getId(), section);
    }

    public synchronized void addArticle(Article article) {
        articles.put(article.getId(), article);
    }

    /**
     * The callback runs at once on the calling thread here, whereas the SDK calls back only after
     * its network request completes.
     */
    public void getCategories(ZendeskCallback<List<Category>> callback) {
        List<Category> result;
        synchronized (this) {
            result = inLocale(new ArrayList<>(categories.values()));
        }
        result.sort(Comparator.comparingInt(Category::getPosition));
        callback.onSuccess(result);
    }

    public void getCategory(Long categoryId, ZendeskCallback<Category> callback) {
        Category found;
        synchronized (this) {
            found = categories.get(categoryId);
        }
        if (found == null || !localeMatches(found.getLocale())) {
            callback.onError(new SimpleErrorResponse("Category " + categoryId + " not found"));
        } else {
            callback.onSuccess(found);
        }
    }

    public void getSections(Long categoryId, ZendeskCallback<List<Section>> callback) {
        List<Section> result = new ArrayList<>();
        synchronized (this) {
            if (!categories.containsKey(categoryId)) {
                callback.onError(new SimpleErrorResponse("Category " + categoryId + " not found"));
                return;
            }
            for (Section s : sections.values()) {
                if (categoryId.equals(s.getCategoryId())) result.add(s);
            }
        }
        result = inLocale(result);
        result.sort(Comparator.comparingInt(Section::getPosition));
        callback.onSuccess(result);
    }

    public void getArticles(Long sectionId, ZendeskCallback<List<Article>> callback) {
        List<Article> result = new ArrayList<>();
        synchronized (this) {
            if (!sections.containsKey(sectionId)) {
                callback.onError(new SimpleErrorResponse("Section " + sectionId + " not found"));
                return;
            }
            for (Article a : articles.values()) {
                if (sectionId.equals(a.getSectionId()) && !a.isDraft()) result.add(a);
            }
        }
        result = inLocale(result);
        result.sort(Comparator.comparingInt(Article::getPosition));
        callback.onSuccess(result);
    }

    public void getArticle(Long articleId, ZendeskCallback<Article> callback) {
        Article found;
        synchronized (this) {
            found = articles.get(articleId);
        }
        if (found == null || !localeMatches(found.getLocale())) {
            callback.onError(new SimpleErrorResponse("Article " + articleId + " not found"));
        } else {
            callback.onSuccess(found);
        }
    }

    private <T extends HelpCenterItem> List<T> inLocale(List<T> items) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (localeMatches(item.getLocale())) kept.add(item);
        }
        return kept;
    }

    /** Items without a locale are shown in every locale. */
    private boolean localeMatches(String itemLocale) {
        Locale override = support.localeOverride();
        if (override == null || itemLocale == null || itemLocale.isEmpty()) return true;
        Locale item = Locale.forLanguageTag(itemLocale.replace('_', '-'));
        if (!item.getLanguage().equalsIgnoreCase(override.getLanguage())) return false;
        return item.getCountry().isEmpty() || override.getCountry().isEmpty()
                || item.getCountry().equalsIgnoreCase(override.getCountry());
    }
}
