// Stand-in for the Zendesk Support SDK (not served by any registry): a Help Center category,
// put into HelpCenterProvider and handed back by its getCategories/getCategory.
package zendesk.support;

import java.util.Date;

public final class Category implements HelpCenterItem {
    private final Long id;
    private final String url;
    private final String htmlUrl;
    private final int position;
    private final Date createdAt;
    private final Date updatedAt;
    private final String name;
    private final String description;
    private final String locale;
    private final String sourceLocale;
    private final boolean outdated;

    public Category(Long id, String url, String htmlUrl, int position, Date createdAt, Date updatedAt, String name, String description, String locale, String sourceLocale, boolean outdated) {
        this.id = id;
        this.url = url;
        this.htmlUrl = htmlUrl;
        this.position = position;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.description = description;
        this.locale = locale;
        this.sourceLocale = sourceLocale;
        this.outdated = outdated;
    }

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public int getPosition() {
        return position;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    public String getSourceLocale() {
        return sourceLocale;
    }

    public boolean isOutdated() {
        return outdated;
    }

    @Override
    public String toString() {
        return "Category(id=" + id + ")";
    }
}
