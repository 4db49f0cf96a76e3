package app.db;

public class KeeperEntry {

    public int id;
    public String title;
    public String username;
    public String password;
    public String url;
    public String notes;
    public String category;

    public KeeperEntry() {

    }

    public KeeperEntry(int id, String title, String username, String password, String url, String notes, String category) {
        this.id = id;
        this.title = title;
        this.username = username;
        this.password = password;
        this.url = url;
        this.notes = notes;
        this.category = category;
    }
}
