// Stand-in for a GPUImage filter: no OpenGL here, so no shader runs.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class IFRiseFilter extends GPUImageFilter {
    public IFRiseFilter(Context context) {
    }
}
