/*
 * Hands a finished response to the owning HttpTask's onResponse, with that task's request and tag,
 * as a Runnable that ResultCallback posts through ThreadRunner.runResult.
 */
package app.net;

import okhttp3.Response;

public final class CallbackRunnable implements Runnable
{
    public final ResultCallback call;
    public final Response response;

    public CallbackRunnable(ResultCallback call, Response response)
    {
        this.call = call;
        this.response = response;
    }

    @Override
    public void run()
    {
        call.owner.onResponse(call.owner.request, response, call.owner.tag);
    }
}
