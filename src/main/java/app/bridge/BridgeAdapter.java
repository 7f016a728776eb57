/*
 * BridgeAdapter is one final class that serves as six unrelated callback types, and each callback
 * first casts the shared `target` field to the type it needs. The methods take `target` as an
 * Expression array (apply), an Expression or Evaluable (test), a Uri (then), a connection object
 * whose fields are guarded by its own ReentrantLock (a, d, f), an ExpandingIntArray (sieve), a
 * Provider (sendSessionEvent) or a SnackbarContainer (onApplyWindowInsets). So an instance must be
 * built with a target that matches the callback it is handed to, or the cast throws
 * ClassCastException. The `kind` field changes behaviour only in test and finalize.
 */
package app.bridge;

import app.expr.ExprBuilder;

import app.session.SessionCallback;
import app.session.SessionEvent;

import androidx.core.os.HandlerCompat;

import util.function.ValuePredicate;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.di.ComponentInfo;
import app.numeric.ExpandingIntArray;
import app.locale.AppUtils;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.GenericIdpActivity;

import util.function.Mapper;

import app.transport.Encoding;
import app.transport.Event;
import app.transport.Priority;
import app.transport.TransportFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import expression.Evaluable;
import expression.Expression;

import app.widget.ViewUtils;

import app.inject.Provider;

import compat.ColorCompat;

import app.ui.SnackbarContainer;

public final class BridgeAdapter implements
        Mapper<int[], Object>,
        ValuePredicate,
        Continuation,
        OnApplyWindowInsetsListener,
        zabz,
        CustomEventInterstitialListener {

    /**
     * Holds the object the callback works on, and its runtime type depends on which method will be
     * called. It is set by each constructor except BridgeAdapter(int), which leaves it null.
     */
    public Object target;

    /**
     * Only test (8 compares with equals, anything else calls matches) and finalize (3 clears
     * target) read this. The no-argument constructor sets 4 and the mediation constructor sets 0.
     */
    public final int kind;

    /**
     * Puts an asynchronous Handler bound to the main looper into target. Messages from such a
     * handler are not held back by synchronization barriers.
     */
    public BridgeAdapter() {
        kind = 4;
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // From API 28 the public HandlerCompat.createAsync builds the asynchronous handler
        // directly.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerCompat.createAsync(mainLooper);
        } else {
            // an asynchronous Handler is only reachable through the hidden constructor here
            try {
                // The third constructor argument is the async flag, passed as TRUE, and the
                // callback is null.
                Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                handler = Handler.class.getDeclaredConstructor(parameterTypes)
                        .newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        target = handler;
    }

    /**
     * Keeps only the interstitial listener as target, with kind 0. The adapter argument is not
     * stored.
     */
    public BridgeAdapter(CustomEventAdapter unused,
                  MediationInterstitialListener mediationInterstitialListener) {
        kind = 0;
        target = mediationInterstitialListener;
    }

    public BridgeAdapter(int kind) {
        this.kind = kind;
    }

    public BridgeAdapter(Object value, int flag) {
        kind = flag;
        target = value;
    }

    /**
     * Needs target to be an Expression array with at least two entries. It returns exprs[0] at the
     * first adjacent pair that differs and exprs[1] otherwise. For example [3,3,3] gives exprs[1]
     * and [3,4] gives exprs[0]. An empty or one-element array never enters the loop and gives
     * exprs[1].
     */
    @Override
    public Object apply(int[] removed) {
        // the first expression as soon as two neighbours differ, otherwise the second
        Expression[] exprs = (Expression[]) target;
        for (int s = 1; s < removed.length; ++s) {
            if (removed[s] != removed[s - 1]) {
                return exprs[0];
            }
        }
        return exprs[1];
    }

    /**
     * Both branches cast row to Expression, so a row of another type throws ClassCastException.
     * With kind 8, target must also be an Expression; with any other kind it must be an Evaluable.
     */
    @Override
    public boolean test(Object row) {
        switch (kind) {
            case 8 : return ((Expression) row).equals((Expression) target);
            default : return ((Expression) row).matches((Evaluable) target, true);
        }
    }

    /**
     * Needs target to be a Uri. On success the rebuilt Uri gets the fragment "fac=" plus the
     * result's name, which replaces any fragment it already had. When the result carries a
     * non-null component, a warning is logged first but the name is still used. A failed task only
     * logs an error and returns the Uri without a new fragment.
     */
    @Override
    public Object then(Task appCheckTokenTask) {
        int ignored = GenericIdpActivity.c;
        Uri.Builder uriBuilder = ((Uri) target).buildUpon();
        if (appCheckTokenTask.isSuccessful()) {
            ComponentInfo componentInfo = (ComponentInfo) appCheckTokenTask.getResult();
            if (componentInfo.getComponent() != null) {
                Object componentInfoError = componentInfo.getComponent();
                Log.w("GenericIdpActivity",
                        "Error getting App Check token; using placeholder token instead. Error: "
                                .concat(String.valueOf(componentInfoError)));
            }
            uriBuilder.fragment("fac=" + componentInfo.getName());
        } else {
            Exception e = appCheckTokenTask.getException();
            Log.e("GenericIdpActivity",
                    "Unexpected error getting App Check token: " + e.getMessage());
        }
        return uriBuilder.build();
    }

    /**
     * Stores the incoming bundle on the connection: the first call takes it as is, and later
     * non-null bundles are merged in with putAll. It then records RESULT_SUCCESS in j and calls
     * the static m(connection), all while holding the connection's lock.
     */
    @Override
    public void a(Bundle bundle) {
        com.google.android.gms.common.api.internal.a_2 connection =
                (com.google.android.gms.common.api.internal.a_2) target;

        // Methods a, d and f take the same lock, so updates to i, j, k and l from different
        // callbacks never interleave.
        ReentrantLock lock = connection.m;
        lock.lock();
        try {
            if (connection.i == null) {
                connection.i = bundle;
            } else if (bundle != null) {
                connection.i.putAll(bundle);
            }
            connection.j = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.a_2.m(connection);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Suspension handling depends on l and k. If l is already set, or k is null or unsuccessful,
     * it clears l, forwards the call to b.d and clears k and j. Otherwise it sets l and reports
     * onConnectionSuspended to e. A second suspension while l is still true therefore takes the
     * first branch.
     */
    @Override
    public void d(int cause, boolean lost) {
        com.google.android.gms.common.api.internal.a_2 connection =
                (com.google.android.gms.common.api.internal.a_2) target;

        ReentrantLock lock = connection.m;
        lock.lock();
        try {
            if (connection.l
                    || connection.k == null
                    || !connection.k.isSuccess()) {
                connection.l = false;
                connection.b.d(cause, lost);
                connection.k = null;
                connection.j = null;
            } else {
                connection.l = true;
                connection.e.onConnectionSuspended(cause);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Appends 2 and then the odd primes up to N to the ExpandingIntArray in target, using a
     * segmented sieve. A value is appended only while size is below capacity, so once the array is
     * full the remaining primes are skipped.
     */
    public void sieve(long N) {
        ExpandingIntArray products = (ExpandingIntArray) target;
        // values are appended only while the array has room left
        int count = products.size;
        if (count != products.capacity) {
            int[] values = products.values;
            products.size = count + 1;
            values[count] = 2;
        }

        // Segments hold 131072 entries, or N entries when N is smaller.
        int mostSeg = 128 * 1024;
        int maxSieve = (int) Math.min(N, mostSeg);

        // A plain sieve marks the composites up to floor(sqrt(N)). That is all that is needed to
        // find the sieving primes for every segment.
        int smallRoot = (int) Math.sqrt(N);
        boolean[] smallComposite = new boolean[smallRoot + 1];

        //Sieve up to (inclusive) sqrt of N
        for (int i = 2; i*i <=smallRoot; ++i) {
            if (!smallComposite[i]) {
                for (int j = i * i; j <= smallRoot; j += i) {
                    smallComposite[j] = true;
                }
            }
        }

        int stored = 0;
        long storedPrime = 3;
        int gotPrime;
        boolean[] composite;

        // Each sieving prime takes one slot in offsets and steps, so this count limits how many
        // primes can be stored.
        int n = (int) AppUtils.estimateNthPrime(smallRoot);

        long[] offsets = new long[n];
        long[] steps = new long[n];
        // base is the value at index 0 of the current segment. p is the next odd candidate for a
        // sieving prime and keeps its value across segments.
        long base = 0;
        long p = 3;
        long step;
        while (base <= N) {
            int segLen = maxSieve;
            composite = new boolean[maxSieve];

            long lastPrepared = Math.min(base + segLen - 1, N);

            // sieving primes are collected once and carried over to later segments
            for (; p*p <= lastPrepared; p += 2) {
                if (!smallComposite[(int) p]) {
                    // The step is 2p because only odd indices are ever read, so even multiples can
                    // be skipped. The offset is p*p relative to the segment start. For p=3 and
                    // base 0 this marks 9, 15, 21 and so on.
                    steps[stored] = p << 1;
                    offsets[stored] = p*p - base;
                    ++stored;
                }
            }

            // Marks every multiple inside this segment, then keeps how far the next multiple lies
            // past the segment end. For p=3 and segLen 131072, the last mark is 131067 and the
            // next multiple is 131073, so the offset becomes 1, which is index 1 (131073) of the
            // next segment.
            for (int i = 0; i < stored; ++i) {
                for (step = offsets[i]; step < segLen; step += steps[i])
                    composite[(int) step] = true;
                offsets[i] = step - segLen;
            }

            // storedPrime is the first odd value not yet checked, starting at 3, and this turns it
            // into an index within the segment. The loop walks only odd indices, up to the segment
            // end or N.
            gotPrime = (int) (storedPrime - base);
            for (gotPrime = gotPrime; gotPrime <= Math.min(maxSieve - 1, N - base); gotPrime += 2) {
                if (!composite[gotPrime]) {
                    long prime = gotPrime + base;
                    int size = products.size;
                    if (size != products.capacity) {
                        int[] values = products.values;
                        products.size = size + 1;
                        values[size] = (int) prime;
                    }
                }
            }
            // When the loop leaves the first 131072-entry segment, gotPrime is 131073, so
            // storedPrime becomes 131073 and the next segment starts checking at its index 1.
            storedPrime = base + gotPrime;
            base += segLen;
        }
    }

    /**
     * With kind 3 this only clears target and skips super.finalize. Every other kind calls
     * super.finalize.
     */
    @Override
    public void finalize() throws Throwable {
        if (kind != 3) {
            super.finalize();
        } else {
            target = null;
        }
    }

    /**
     * Needs target to be a Provider whose get returns a TransportFactory; a new transport is
     * requested on every call. The event is scheduled with default priority, and a fresh
     * ExprBuilder is passed to schedule as its second argument.
     */
    public void sendSessionEvent(SessionEvent currentSessionEvent) {
        Provider transportProvider = (Provider) target;
        TransportFactory transportFactory = (TransportFactory) transportProvider.get();
        transportFactory
                .getTransport("FIREBASE_APPQUALITY_SESSION",
                        new Encoding("json"),
                        new SessionCallback(this, 0))
                .schedule(new Event<>(currentSessionEvent, Priority.DEFAULT),
                        new ExprBuilder()
                );
    }

    /**
     * Needs target to be a SnackbarContainer. It sets modeView's top, left and right margins from
     * the system window insets and keeps a status guard view sized to the top margin. It may also
     * zero the top inset before default handling.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v,
            WindowInsetsCompat originalInsets) {
        // The original top is kept so that the insets are rebuilt at the end only if insetTop was
        // changed.
        int originalTop = originalInsets.getSystemWindowInsetTop();
        SnackbarContainer container = (SnackbarContainer) target;
        int insetTop = originalInsets.getSystemWindowInsetTop();
        boolean showStatusGuard;
        // Without a modeView that has margin layout params, nothing is resized and the guard is
        // hidden.
        if (container.modeView != null && container.modeView.getLayoutParams()
                instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p =
                    (ViewGroup.MarginLayoutParams) container.modeView.getLayoutParams();
            boolean marginsChanged;
            if (container.modeView.isShown()) {
                // The two Rects are created on first use and reused on later calls.
                if (container.tempInsetsRect == null) {
                    container.tempInsetsRect = new Rect();
                    container.tempLocalRect = new Rect();
                }
                Rect insetsRect = container.tempInsetsRect;
                Rect localRect = container.tempLocalRect;
                insetsRect.set(originalInsets.getSystemWindowInsetLeft(),
                        originalInsets.getSystemWindowInsetTop(),
                        originalInsets.getSystemWindowInsetRight(),
                        originalInsets.getSystemWindowInsetBottom());
                ViewGroup viewGroup = container.contentRoot;
                // insetsRect starts as the raw insets and is read back after the reflective call.
                // When the method is missing or throws, the raw insets become the margins.
                Method fitMethod = ViewUtils.computeFitSystemWindowsMethod;
                if (fitMethod != null) {
                    try {
                        fitMethod.invoke(viewGroup, insetsRect, localRect);
                    } catch (Exception e) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                    }
                }
                int topMargin = insetsRect.top;
                int leftMargin = insetsRect.left;
                int rightMargin = insetsRect.right;

                ViewGroup tempView = container.contentRoot;
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(tempView);
                // Root insets give the guard's side margins, and 0 is used when none are
                // available.
                int tempLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int tempRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();

                // setLayoutParams is called later only when at least one margin actually changed.
                if (p.topMargin == topMargin &&
                        p.leftMargin == leftMargin &&
                        p.rightMargin == rightMargin) {
                    marginsChanged = false;
                } else {
                    p.topMargin = topMargin;
                    p.leftMargin = leftMargin;
                    p.rightMargin = rightMargin;
                    marginsChanged = true;
                }

                Context ctx = container.context;
                // The guard is created once, when there is a positive top margin. It is full width
                // (-1) and as tall as the top margin, and stays GONE until the end of the method.
                // An existing guard gets new params only when its height or side margins differ.
                if (topMargin > 0 && container.statusGuard == null) {
                    container.statusGuard = new View(ctx);
                    container.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(-1, p.topMargin,
                            Gravity.TOP | Gravity.LEFT);
                    guardParams.leftMargin = tempLeft;
                    guardParams.rightMargin = tempRight;
                    container.contentRoot.addView(container.statusGuard, -1, guardParams);
                } else if (container.statusGuard != null) {
                    ViewGroup.MarginLayoutParams currentParams =
                            (ViewGroup.MarginLayoutParams) container.statusGuard.getLayoutParams();
                    if (currentParams.height != p.topMargin ||
                            currentParams.leftMargin != tempLeft ||
                            currentParams.rightMargin != tempRight) {
                        currentParams.height = p.topMargin;
                        currentParams.leftMargin = tempLeft;
                        currentParams.rightMargin = tempRight;
                        container.statusGuard.setLayoutParams(currentParams);
                    }
                }
                boolean hasGuard = container.statusGuard != null;
                // The background colour is chosen only while the guard is not visible, using one
                // resource when the light status bar flag is set and the other when it is not.
                if (hasGuard && container.statusGuard.getVisibility() != View.VISIBLE) {
                    View checkedColorView = container.statusGuard;
                    int colorRes;
                    if ((checkedColorView.getWindowSystemUiVisibility()
                            & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                        colorRes = 2131099654;
                    } else {
                        colorRes = 2131099653;
                    }
                    checkedColorView.setBackgroundColor(ColorCompat
                            .getColor(ctx, colorRes));
                }
                // Outside overlay mode, an existing guard makes the top inset passed on 0. For
                // example, a top inset of 63 is rebuilt with a top of 0.
                if (!container.overlayMode) {
                    if (hasGuard) {
                        insetTop = 0;
                    }
                }
                showStatusGuard = hasGuard;
            } else if (p.topMargin != 0) {
                p.topMargin = 0;
                showStatusGuard = false;
                marginsChanged = true;
            } else {
                showStatusGuard = false;
                marginsChanged = false;
            }
            if (marginsChanged) {
                container.modeView.setLayoutParams(p);
            }
        } else {
            showStatusGuard = false;
        }
        // The guard's visibility is set here on every path, and it is GONE whenever
        // showStatusGuard is false.
        View guard = container.statusGuard;
        if (guard != null) {
            guard.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }
        WindowInsetsCompat insets = originalInsets;
        // New insets are built only when the top changed; left, right and bottom are copied
        // unchanged.
        if (originalTop != insetTop) {
            insets = originalInsets.replaceSystemWindowInsets(originalInsets.getSystemWindowInsetLeft(),
                    insetTop, originalInsets.getSystemWindowInsetRight(),
                    originalInsets.getSystemWindowInsetBottom());
        }
        return ViewCompat.onApplyWindowInsets(v, insets);
    }

    /**
     * Records the given result in j and calls the static m(connection), holding the same lock as a
     * and d.
     */
    @Override
    public void f(ConnectionResult rsp) {
        com.google.android.gms.common.api.internal.a_2 connection =
                (com.google.android.gms.common.api.internal.a_2) target;

        ReentrantLock lock = connection.m;
        lock.lock();
        try {
            connection.j = rsp;
            com.google.android.gms.common.api.internal.a_2.m(connection);
        } finally {
            lock.unlock();
        }
    }
}
