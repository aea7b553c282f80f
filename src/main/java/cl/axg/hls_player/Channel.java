/*
 * Immutable value for one channel. The constructor copies seven values and the getters hand them
 * back unchanged, except that the live flag becomes a boolean and the number becomes text.
 */
package cl.axg.hls_player;

/**
 * One entry of the "canales" JSON list that ZappingActivity plays.
 */
class Channel {
    private final int live;
    private final String title;
    private final String description;
    private final String imagePath;
    private final int number;
    private final int studio;
    private final String link;

    /**
     * Arguments are positional and several share a type: live, number and studio are all ints, and
     * title, description, imagePath and link are all Strings. A swapped pair still compiles and
     * fails silently.
     */
    public Channel(int live, String title, String description, String imagePath, int number, int studio, String link) {
        this.live = live;
        this.title = title;
        this.description = description;
        this.imagePath = imagePath;
        this.number = number;
        this.studio = studio;
        this.link = link;
    }

    /**
     * "vivo" 1 marks a live channel.
     */
    public boolean isLive() {
        // Only exactly 1 counts as live; 0, 2 or any other value reads as not live.
        return this.live == 1;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    /**
     * As text, because it goes to TextView.setText, which would read an int as a resource id.
     */
    public String getNumber() {
        // For example, 7 gives "7" and -1 gives "-1".
        return String.valueOf(this.number);
    }

    public int getStudio() {
        return this.studio;
    }

    public String getLink() {
        return this.link;
    }
}
