/*
 * Holds fixed lists of place names grouped under one static field per country, plus a public
 * string prefix. The lists are built once when the class loads and are shared by all code in this
 * package.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import java.util.ArrayList;
import java.util.Arrays;

public class CountryState {

    public static String guj_prefix="guj_";

    /**
     * Each list is a raw ArrayList copied from a fixed array, so callers read elements as Object
     * and must cast them to String; the copy can be changed, and a change is seen by every reader.
     */
    static ArrayList co_indian = new ArrayList<String>(
            Arrays.asList("Mumbai", "Delhi", "Banglore", "Chennai", "Kolkata"));
    static ArrayList co_pakistan = new ArrayList<String>(
            Arrays.asList("Karachi", "Balochistan", "Lahore", "Islamabad", "Multan", "Rawalpindi"));
    static ArrayList co_united_arab = new ArrayList<String>(
            Arrays.asList("Abu Dubai", "Sharjah", "Ras AI", "Fujairah", "Ajman"));
    static ArrayList co_united_state = new ArrayList<String>(
            Arrays.asList("New York", "California", "Los Angeles", "Chicago", "Brooklyn"));
    static ArrayList co_America = new ArrayList<String>(
            Arrays.asList("London", "Manchester", "Liverpool", "Oxford", "Swansea"));

}
