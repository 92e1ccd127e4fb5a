/*
 * Represents one filter group: a title, a selected flag for the whole group, and a list of tag
 * names with a second list of Boolean flags for the tags.
 */
package zass.clientes.bean;

import java.util.List;

public class FilterModel {
    String mTitle;
    boolean isClicked;
    List<String > taglist;
    /**
     * Nothing here keeps this list the same length as taglist. Any pairing of tags with flags by
     * index depends on the callers.
     */
    List<Boolean > taglistBoolean;

    public FilterModel(String mTitle, boolean isClicked, List<String> taglist, List<Boolean> taglistBoolean) {
        this.mTitle = mTitle;
        this.isClicked = isClicked;
        this.taglist = taglist;
        this.taglistBoolean = taglistBoolean;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public List<String> getTaglist() {
        return taglist;
    }

    /**
     * Replaces only the tag names. taglistBoolean is left as it was, so a caller that changes the
     * length of one list must update the other as well.
     */
    public void setTaglist(List<String> taglist) {
        this.taglist = taglist;
    }

    public List<Boolean> getTaglistBoolean() {
        return taglistBoolean;
    }

    public void setTaglistBoolean(List<Boolean> taglistBoolean) {
        this.taglistBoolean = taglistBoolean;
    }
}
