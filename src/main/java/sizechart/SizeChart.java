/*
 * Plain holder for one size chart's title, image, match rule and page URL; only the URL has a
 * setter, so the other fields are read through getters or set directly on the public fields.
 */
package sizechart;

import java.util.List;

// A size chart of the "sizechart" integration.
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
