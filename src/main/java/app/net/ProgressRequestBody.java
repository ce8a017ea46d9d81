/*
 * Wraps a byte-array request body so that each write to the network sink can be cancelled and
 * reported as upload progress. writeTo places a ProgressSink between the body and OkHttp's sink;
 * every forwarded write adds to a running byte count. It then posts a task through
 * ThreadRunner.runProgress. That task either cancels the upload's HTTP call, if the uploader or
 * its cancel token says cancelled, or passes the count and total to the reporter's progress
 * callback.
 */
package app.net;

import java.io.IOException;

import app.progress.ProgressCallback;
import app.transfer.CancelToken;
import app.transfer.ProgressListener;
import app.upload.UploadProgressHandler;
import app.upload.UploadProgressReporter;
import app.upload.Uploader;
import app.upload.UploaderHolder;
import app.util.ThreadRunner;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class ProgressRequestBody extends RequestBody
{
    public final RequestBody body;
    public final ProgressListener listener;
    public final long totalLength;
    public final CancelToken cancelSignal;

    public ProgressRequestBody(ByteArrayRequestBody body, ProgressListenerAdapter progressListener, long contentLength)
    {
        this.body = body;
        this.listener = progressListener;
        this.totalLength = contentLength;
        // This constructor leaves cancelSignal null, so for bodies built here write only checks
        // for cancellation inside the posted progress task.
        this.cancelSignal = null;
    }

    @Override
    public long contentLength() throws IOException
    {
        return body.contentLength();
    }

    @Override
    public MediaType contentType()
    {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException
    {
        // The progress sink sits under an Okio buffer, so it only sees bytes when that buffer
        // emits segments or is flushed.
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        body.writeTo(bufferedSink);
        // Without this final flush, bytes still held in the buffer would never pass through
        // ProgressSink to OkHttp's sink.
        bufferedSink.flush();
    }

    public final class ProgressSink extends ForwardingSink
    {
        /**
         * Running total of bytes forwarded by this sink; it is only added to after the delegate
         * write succeeds.
         */
        public int bytesWritten = 0;

        public ProgressSink(Sink delegate)
        {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException
        {
            // With neither a cancel signal nor a listener, writes pass straight through with no
            // counting.
            if (cancelSignal != null || listener != null)
            {
                if (cancelSignal != null && cancelSignal.isCancelled())
                {
                    // The check comes before forwarding, so a cancelled upload sends no more bytes
                    // from this write.
                    throw new CancelToken.CancelledException();
                }
                super.write(source, byteCount);

                // Counted only after super.write returns, so a write that throws is never reported as
                // sent.
                bytesWritten += byteCount;
                if (listener != null)
                {
                    // One task is posted per write, and bytesWritten is read when the task runs,
                    // so a late task may report a larger count than existed when it was posted.
                    ThreadRunner.runProgress(new Runnable() {
                        // 上传已取消则取消请求,否则回调上传进度
                        @Override
                        public void run()
                        {
                            long written = bytesWritten;
                            // The cast holds because the constructor only accepts a
                            // ProgressListenerAdapter.
                            UploadProgressHandler handler = ((ProgressListenerAdapter) listener).state;
                            if (handler != null)
                            {
                                UploadProgressReporter reporter = (UploadProgressReporter) handler;
                                Uploader uploader = ((UploaderHolder) reporter.owner).uploader;
                                // The uploader's own cancelled flag is checked first; its options'
                                // cancel token is consulted only when that flag is still false.
                                boolean cancelled = uploader.status.cancelled;
                                if (!cancelled)
                                {
                                    CancelToken token = uploader.options.cancelToken;
                                    if (token != null)
                                    {
                                        cancelled = token.isCancelled();
                                    }
                                }
                                if (cancelled)
                                {
                                    // The flag is set on the reporter's uploader, which may differ
                                    // from the owner uploader checked above.
                                    Uploader target = reporter.uploader;
                                    target.status.cancelled = true;
                                    HttpTask task = target.task;
                                    if (task != null)
                                    {
                                        // The call is read and cancelled while holding the task's
                                        // lock, and only if it exists and is not already
                                        // cancelled.
                                        synchronized (task)
                                        {
                                            Call call = task.call;
                                            if (call != null && !call.isCanceled())
                                            {
                                                task.call.cancel();
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    ProgressCallback callback = reporter.callback;
                                    if (callback != null)
                                    {
                                        // The total passed in at construction is reported, not
                                        // body.contentLength().
                                        callback.onProgress(written, totalLength);
                                    }
                                }
                            }
                        }
                    });
                }
            }
            else
            {
                super.write(source, byteCount);
            }
        }
    }
}
