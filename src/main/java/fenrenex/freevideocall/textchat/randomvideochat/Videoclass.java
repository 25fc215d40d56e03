/*
 * Holds one video record as four strings: category, name, path and a mute value. The constructor
 * sets all four together, and each can be read and replaced through a getter and setter.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

public class Videoclass {
    String category;
    String vidname;
    String vidpath;
    String mute;


    public Videoclass(String category, String vidname, String vidpath, String mute) {
        this.category = category;
        this.vidname = vidname;
        this.vidpath = vidpath;
        this.mute = mute;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The Vname accessors read and write vidname, and the Vpath accessors map to vidpath in the
     * same way.
     */
    public String getVname() {
        return vidname;
    }

    public void setVname(String vname) {
        this.vidname = vname;
    }

    public String getVpath() {
        return vidpath;
    }

    public void setVpath(String vpath) {
        this.vidpath = vpath;
    }

    public String getMute() {
        return mute;
    }

    public void setMute(String mute) {
        this.mute = mute;
    }

}
