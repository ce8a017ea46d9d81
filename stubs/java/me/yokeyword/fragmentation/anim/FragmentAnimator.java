/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here
 * serves: the value onCreateFragmentAnimator returns. This stand-in plays no transition
 * animations, so the value carries nothing.
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
