// Stand-in for a GPUImage filter: no OpenGL here, so no shader runs.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class IF1977Filter extends GPUImageFilter {
    public IF1977Filter(Context context) {
    }
}
