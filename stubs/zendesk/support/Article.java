// Stand-in for the Zendesk Support SDK (not served by any registry): a Help Center article,
// belonging to the section getSectionId() names; handed back by HelpCenterProvider.getArticles/getArticle.
package zendesk.support;

import java.util.Date;
import java.util.List;

public final class Article implements HelpCenterItem {
    private final Long id;
    private final String url;
    private final String htmlUrl;
    private final Long authorId;
    private final boolean commentsDisabled;
    private final List<String> labelNames;
    private final boolean draft;
    private final int voteSum;
    private final int voteCount;
    private final Long sectionId;
    private final Date createdAt;
    private final Date updatedAt;
    private final String title;
    private final String body;
    private final String locale;
    private final int position;
    private final String sourceLocale;
    private final boolean outdated;
    private final int upvoteCount;
    private final int downvoteCount;

    public Article(Long id, String url, String htmlUrl, Long authorId, boolean commentsDisabled, List<String> labelNames, boolean draft, int voteSum, int voteCount, Long sectionId, Date createdAt, Date updatedAt, String title, String body, String locale, int position, String sourceLocale, boolean outdated, int upvoteCount, int downvoteCount) {
        this.id = id;
        this.url = url;
        this.htmlUrl = htmlUrl;
        this.authorId = authorId;
        this.commentsDisabled = commentsDisabled;
        this.labelNames = labelNames == null ? java.util.Collections.<String>emptyList() : java.util.Collections.unmodifiableList(new java.util.ArrayList<>(labelNames));
        this.draft = draft;
        this.voteSum = voteSum;
        this.voteCount = voteCount;
        this.sectionId = sectionId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.title = title;
        this.body = body;
        this.locale = locale;
        this.position = position;
        this.sourceLocale = sourceLocale;
        this.outdated = outdated;
        this.upvoteCount = upvoteCount;
        this.downvoteCount = downvoteCount;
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

    public Long getAuthorId() {
        return authorId;
    }

    public boolean isCommentsDisabled() {
        return commentsDisabled;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public boolean isDraft() {
        return draft;
    }

    public int getVoteSum() {
        return voteSum;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    public int getPosition() {
        return position;
    }

    public String getSourceLocale() {
        return sourceLocale;
    }

    public boolean isOutdated() {
        return outdated;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    public int getDownvoteCount() {
        return downvoteCount;
    }

    @Override
    public String toString() {
        return "Article(id=" + id + ")";
    }
}
