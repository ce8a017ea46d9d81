/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here
 * serves: the fragment type the start methods take, and the launch modes they accept.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Always adds a new instance on top. */
    int STANDARD = 0;
    /** Adds nothing when the top fragment already has the same class. */
    int SINGLETOP = 1;
    /** Pops back to an existing instance of the same class instead of adding a new one. */
    int SINGLETASK = 2;
}
