/*
 * Holds a single public string constant, TAG, for shared use.
 */
package common;

public class Constants {
    public static final String TAG = "PhotoEditor";
}
