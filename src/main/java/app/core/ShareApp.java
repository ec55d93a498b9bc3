/*
 * Lists share targets, each with an app package name, a share endpoint base, and prefixes for
 * title, content and content link. Values are stored as given, including entries with no equals
 * sign or a newline in place of a prefix, so links must be built per entry.
 */
package app.core;

public enum ShareApp {

    FACEBOOK("com.facebook.katana", "https://www.facebook.com/sharer.php?", "title=", "u=", "u="),

    TWITTER("com.twitter.android", "https://twitter.com/share?", "text=", "url=", "u="),

    LINE_SHARE("jp.naver.line.android", "https://social-plugins.line.me/lineit/share?", "text=", "text", "url="),

    WHATSAPP("com.whatsapp", "https://api.whatsapp.com/send/?", "text=", "text", "\n");

    private String pk;
    private String url;
    private String title;
    private String content;
    private String contentUrl;

    ShareApp(String pk, String url, String title, String content, String contentUrl) {
        this.pk = pk;
        this.url = url;
        this.title = title;
        this.content = content;
        this.contentUrl = contentUrl;
    }

    /**
     * Returns a new array on each call, in declaration order, so callers may modify it freely.
     */
    public static ShareApp[] allApps() {
        return new ShareApp[]{FACEBOOK, TWITTER, LINE_SHARE, WHATSAPP};
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPackageName() {
        return pk;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ShareApp{" +
                "pk='" + pk + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                '}';
    }
}
