package sizechart;

import java.util.List;

/**
 * A size chart of the "sizechart" integration: its title and image, the products it applies to
 * (match type and values) and, from the sizing service, its page URL.
 */
public class SizeChart {
    public String title;
    public String imageUrl;
    public String matchType;
    public List<String> matchValues;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMatchType() {
        return matchType;
    }

    public List<String> getMatchValues() {
        return matchValues;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
