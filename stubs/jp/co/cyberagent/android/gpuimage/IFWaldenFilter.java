// Stand-in for a GPUImage filter: no OpenGL here, so no shader runs.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class IFWaldenFilter extends GPUImageFilter {
    public IFWaldenFilter(Context context) {
    }
}
