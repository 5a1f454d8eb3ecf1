/*
 * Declares the task contract: set a listener, run synchronously for one or several results, and
 * check or request cancellation.
 */
package com.zz.hrhs.cabinet.wifi.task;

import com.zz.hrhs.cabinet.wifi.IEsptouchListener;
import com.zz.hrhs.cabinet.wifi.IEsptouchResult;

import java.util.List;

public interface __IEsptouchTask {
    /**
     * Interface fields are implicitly public static final, so DEBUG is a constant fixed at true
     * for every implementer.
     */
    boolean DEBUG = true;

    void setEsptouchListener(IEsptouchListener listener);

    boolean isCancelled();

    void interrupt();

    IEsptouchResult executeForResult() throws RuntimeException;

    List<IEsptouchResult> executeForResults(int expectTaskResultCount)
            throws RuntimeException;
}
