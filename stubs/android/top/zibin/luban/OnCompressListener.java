// Stand-in for Luban's compression listener, written from this app's calls (the library is not
// served by any registry here).
package top.zibin.luban;

import java.io.File;

/** onStart on the caller's thread; onSuccess or onError once per loaded file, on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
