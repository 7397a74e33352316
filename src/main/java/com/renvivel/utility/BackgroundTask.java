package com.renvivel.utility;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One stage of a chain of background work. doInBackground turns the Param handed in by execute()
 * or by the stage before into a Result, on the executor the chain was started on. then() hangs the
 * next stage on, which receives that Result; done() gives the outcome to an AsyncCallback on the
 * main thread.
 * <p>
 * A stage that calls reportError (or throws) ends with that error code: its own onError runs, and
 * every later stage and callback gets onError with the same code instead of running. A stage that
 * is cancelled ends the same way through onCancelled.
 */
public abstract class BackgroundTask<Param, Progress, Result>
{
    /** The code a stage ends with when doInBackground throws. */
    static final int ERROR_EXCEPTION = -2147483647;

    /** Runs the tasks started without an executor of their own; its threads are named "Task #n". */
    public static final Executor TRACED_EXECUTOR = new ThreadPoolExecutor( 4, 16, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new TaskThreadFactory() );

    static final Handler MAIN_HANDLER = new Handler( Looper.getMainLooper() );

    private enum State
    {
        PENDING, RUNNING, DONE, ERROR, CANCELLED
    }

    private State state = State.PENDING;
    private Executor executor;
    private Result result;
    private int errorCode;
    private volatile boolean cancelRequested;
    private volatile Integer reportedError;
    private BackgroundTask<? super Result, ?, ?> next;
    private final List<AsyncCallback<? super Result>> callbacks = new ArrayList<AsyncCallback<? super Result>>();
    private final CountDownLatch finished = new CountDownLatch( 1 );

    /**
     * Works out the result of this stage on a background thread.
     */
    protected abstract Result doInBackground( Param param );

    /**
     * Runs on the main thread after doInBackground returned without error or cancel.
     */
    protected void onPostExecute( Result result )
    {
    }

    /**
     * Runs on the main thread when this stage, or one before it, ended with an error.
     */
    protected void onError( int errorCode )
    {
    }

    /**
     * Runs on the main thread when this stage, or one before it, was cancelled.
     */
    protected void onCancelled()
    {
    }

    /**
     * Ends this stage with the given error once doInBackground returns; its result is dropped.
     */
    protected void reportError( int errorCode )
    {
        reportedError = errorCode;
    }

    /**
     * Starts this stage on TRACED_EXECUTOR.
     */
    public BackgroundTask<Param, Progress, Result> execute( Param param )
    {
        return executeOnExecutor( TRACED_EXECUTOR, param );
    }

    public BackgroundTask<Param, Progress, Result> executeOnExecutor( Executor executor, final Param param )
    {
        synchronized ( this )
        {
            if ( state != State.PENDING )
            {
                throw new IllegalStateException( "Task already started: " + state );
            }
            state = State.RUNNING;
            this.executor = executor;
        }
        executor.execute( new Runnable()
        {
            @Override
            public void run()
            {
                runStage( param );
            }
        } );
        return this;
    }

    /**
     * Hangs nextTask on after this stage: it runs with this stage's result, on the same executor.
     * If this stage has ended already, nextTask starts (or fails) at once.
     *
     * @return nextTask, to chain on or to call done() on.
     */
    public <NextResult> BackgroundTask<?, ?, NextResult> then( BackgroundTask<? super Result, ?, NextResult> nextTask )
    {
        State s;
        synchronized ( this )
        {
            if ( next != null )
            {
                throw new IllegalStateException( "Task already has a next stage" );
            }
            next = nextTask;
            s = state;
        }
        if ( s == State.DONE || s == State.ERROR || s == State.CANCELLED )
        {
            handOn( nextTask, s );
        }
        return nextTask;
    }

    /**
     * Gives the outcome of this stage to callback on the main thread, now if it has ended already.
     */
    public void done( AsyncCallback<? super Result> callback )
    {
        State s;
        synchronized ( this )
        {
            s = state;
            if ( s != State.DONE && s != State.ERROR && s != State.CANCELLED )
            {
                callbacks.add( callback );
                return;
            }
        }
        deliver( callback, s );
    }

    /**
     * Asks this stage to stop: a pending or running stage ends as cancelled (a running
     * doInBackground is interrupted only when mayInterruptIfRunning and it checks for it).
     */
    public boolean cancel( boolean mayInterruptIfRunning )
    {
        synchronized ( this )
        {
            for ( AsyncCallback<? super Result> callback : callbacks )
            {
                callback.cancelled = true;
            }
            if ( state == State.PENDING )
            {
                state = State.RUNNING;
                cancelRequested = true;
            }
            else if ( state == State.RUNNING )
            {
                cancelRequested = true;
                return true;
            }
            else
            {
                return false;
            }
        }
        finish( State.CANCELLED, null, 0 );
        return true;
    }

    public final boolean isCancelled()
    {
        return cancelRequested;
    }

    /**
     * Waits until this stage ends.
     *
     * @return its result.
     * @throws CancellationException when it was cancelled.
     * @throws ExecutionException when it ended with an error code.
     */
    public Result get() throws InterruptedException, ExecutionException
    {
        finished.await();
        return outcome();
    }

    /**
     * As get(), waiting at most timeout.
     *
     * @throws TimeoutException when the stage has not ended by then.
     */
    public Result get( long timeout, TimeUnit unit ) throws InterruptedException, ExecutionException, TimeoutException
    {
        if ( !finished.await( timeout, unit ) )
        {
            throw new TimeoutException();
        }
        return outcome();
    }

    private Result outcome() throws ExecutionException
    {
        synchronized ( this )
        {
            if ( state == State.CANCELLED )
            {
                throw new CancellationException();
            }
            if ( state == State.ERROR )
            {
                throw new ExecutionException( new TaskErrorException( errorCode ) );
            }
            return result;
        }
    }

    void runStage( Param param )
    {
        if ( cancelRequested )
        {
            finish( State.CANCELLED, null, 0 );
            return;
        }
        Result r = null;
        Integer error;
        try
        {
            r = doInBackground( param );
            error = reportedError;
        }
        catch ( Throwable t )
        {
            DebugLog.error( getClass().getName(), ".doInBackground: ", t );
            error = reportedError != null ? reportedError : ERROR_EXCEPTION;
        }
        if ( cancelRequested )
        {
            finish( State.CANCELLED, null, 0 );
        }
        else if ( error != null )
        {
            finish( State.ERROR, null, error );
        }
        else
        {
            finish( State.DONE, r, 0 );
        }
    }

    /** Ends this stage without running it, because a stage before it ended so. */
    void skip( State s, int code )
    {
        synchronized ( this )
        {
            if ( state != State.PENDING )
            {
                return;
            }
            state = State.RUNNING;
        }
        finish( s, null, code );
    }

    private void finish( final State s, Result r, int code )
    {
        final BackgroundTask<? super Result, ?, ?> nextTask;
        final List<AsyncCallback<? super Result>> waiting;
        synchronized ( this )
        {
            state = s;
            result = r;
            errorCode = code;
            nextTask = next;
            waiting = new ArrayList<AsyncCallback<? super Result>>( callbacks );
            callbacks.clear();
        }
        finished.countDown();

        final Result value = r;
        final int error = code;
        MAIN_HANDLER.post( new Runnable()
        {
            @Override
            public void run()
            {
                switch ( s )
                {
                    case DONE:
                        onPostExecute( value );
                        break;
                    case ERROR:
                        onError( error );
                        break;
                    default:
                        onCancelled();
                        break;
                }
            }
        } );
        for ( AsyncCallback<? super Result> callback : waiting )
        {
            deliver( callback, s );
        }
        if ( nextTask != null )
        {
            handOn( nextTask, s );
        }
    }

    private void handOn( BackgroundTask<? super Result, ?, ?> nextTask, State s )
    {
        switch ( s )
        {
            case DONE:
                startNext( nextTask );
                break;
            default:
                nextTask.skip( s, errorCode );
                break;
        }
    }

    private <T> void startNext( BackgroundTask<T, ?, ?> nextTask )
    {
        @SuppressWarnings( "unchecked" )
        T value = (T) result;
        try
        {
            nextTask.executeOnExecutor( executor, value );
        }
        catch ( IllegalStateException e )
        {
            // The next stage was cancelled while it waited and has ended already.
        }
    }

    private void deliver( final AsyncCallback<? super Result> callback, final State s )
    {
        final Result value;
        final int error;
        synchronized ( this )
        {
            value = result;
            error = errorCode;
        }
        if ( s == State.CANCELLED )
        {
            callback.cancelled = true;
        }
        MAIN_HANDLER.post( new Runnable()
        {
            @Override
            public void run()
            {
                switch ( s )
                {
                    case DONE:
                        callback.onDone( value );
                        break;
                    case ERROR:
                        callback.onError( error );
                        break;
                    default:
                        callback.onCancelled();
                        break;
                }
            }
        } );
    }

    /**
     * The cause get() throws for a stage that ended with an error code.
     */
    static final class TaskErrorException extends Exception
    {
        final int errorCode;

        TaskErrorException( int errorCode )
        {
            super( "Task error: " + errorCode );
            this.errorCode = errorCode;
        }
    }

    static final class TaskThreadFactory implements ThreadFactory
    {
        final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread( Runnable runnable )
        {
            return new Thread( runnable, "Task #" + count.getAndIncrement() );
        }
    }
}
