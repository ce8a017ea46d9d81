package app.net;

import ta.c0_2;

public final class CallbackRunnable implements Runnable
{
    public final ResultCallback call;
    public final c0_2 response;

    public CallbackRunnable(ResultCallback call, c0_2 response)
    {
        this.call = call;
        this.response = response;
    }

    @Override
    public void run()
    {
        // Passes the owner's request and tag with the response to onResponse.
        call.owner.onResponse(call.owner.request, response, call.owner.tag);
    }
}
