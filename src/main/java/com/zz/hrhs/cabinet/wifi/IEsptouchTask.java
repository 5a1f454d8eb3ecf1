package com.zz.hrhs.cabinet.wifi;

import java.util.List;

/**
 * represents a Esptouch task.
 * 
 * you can use {@link #setEsptouchListener(IEsptouchListener)} to set
 * {@link IEsptouchListener} before the task execute.
 * 
 * after the task execution {@link IEsptouchResult} could be retrieved
 * synchronously or asynchronously.
 * <ul>
 * <li>you can use {@link #executeForResult()} to get the Esptouch result
 * synchronously.
 * <li>when the task executed, the {@link IEsptouchListener} would be notified,
 * you can get the Esptouch result asynchronously .
 * </ul>
 */
public interface IEsptouchTask {
    public static final String ESPTOUCH_VERSION = "v0.3.7.0";

    public void setEsptouchListener(IEsptouchListener listener);

    public boolean isCancelled();

    public void interrupt();

    public IEsptouchResult executeForResult() throws RuntimeException;

    public List<IEsptouchResult> executeForResults(int expectEsptouchResultNum)
            throws RuntimeException;

    public void setPackageBroadcast(boolean broadcast);
}
