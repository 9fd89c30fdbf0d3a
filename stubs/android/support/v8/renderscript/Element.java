package android.support.v8.renderscript;

/** Stand-in for RenderScript's element type (see RenderScript): the blur works on ARGB pixels only. */
public class Element {
}
