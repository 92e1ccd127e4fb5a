package zass.clientes.bean;

/**
 * One entry of the local search-history table (columns SearchId, SearchTitle).
 */
public class SearchModel {
    private int id;
    private String title;

    /**
     * id has no getter. Only the title is read back.
     */
    public SearchModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
