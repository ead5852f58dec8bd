/*
 * Plain data holder for a partner entry's title, description, link and image strings.
 */
package ralranor.studia3d.com.tdmodels.domain.models;

public class Partner {
    public String title;
    public String description;
    public String link;
    public String image;
}
