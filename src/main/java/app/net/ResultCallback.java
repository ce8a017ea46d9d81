package app.net;

import java.io.IOException;

import app.util.ThreadRunner;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResultCallback implements Callback
{
    public final HttpTask owner;

    public ResultCallback(HttpTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        e.printStackTrace();
        String um = e.getMessage();
        int errorCode = HttpTask.toErrorCode(e);

        // When call.isCanceled() is true, the failure is reported as code -2 with message "user cancelled"
        // instead of the toErrorCode result.
        if(call.isCanceled())
        {
            um = "user cancelled";
            errorCode = -2;
        }
        owner.onFailure(owner.request, errorCode, um, owner.tag);
    }

    @Override
    public void onResponse(Call call, Response response)
    {
        // Success is posted through ThreadRunner.runResult, while failure is reported directly on
        // the calling thread.
        ThreadRunner.runResult(new CallbackRunnable(this, response));
    }
}
