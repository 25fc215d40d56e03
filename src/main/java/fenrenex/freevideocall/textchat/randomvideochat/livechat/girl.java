/*
 * Mutable holder for two strings, catname and prefixname, which are given in the constructor and
 * then read or replaced through plain getters and setters.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

public class girl {
    String catname;
    String prefixname;
    public girl(String catname, String prefixname){
       this.catname = catname;
       this.prefixname = prefixname;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getPrefixname() {
        return prefixname;
    }

    public void setPrefixname(String prefixname) {
        this.prefixname = prefixname;
    }
}
