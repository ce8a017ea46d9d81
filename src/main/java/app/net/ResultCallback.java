package app.net;

import java.io.IOException;

import app.util.ThreadRunner;

import ta.c0_2;
import ta.x_2;

public final class ResultCallback implements ta.e
{
    public final HttpTask owner;

    public ResultCallback(HttpTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(x_2 call, IOException e)
    {
        e.printStackTrace();
        String um = e.getMessage();
        int errorCode = HttpTask.toErrorCode(e);

        // When call.T() is true, the failure is reported as code -2 with message "user cancelled"
        // instead of the toErrorCode result.
        if(call.T())
        {
            um = "user cancelled";
            errorCode = -2;
        }
        owner.onFailure(owner.request, errorCode, um, owner.tag);
    }

    @Override
    public void b(c0_2 response)
    {
        // Success is posted through ThreadRunner.runResult, while failure is reported directly on
        // the calling thread.
        ThreadRunner.runResult(new CallbackRunnable(this, response));
    }
}
