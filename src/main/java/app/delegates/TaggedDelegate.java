/*
 * Gives one class many callback roles, including at-least cardinality encoding, expression sinks
 * and resolvers, inset handling, cached settings reading, token-bearing URI building and task
 * continuations, each working on the delegate set by the constructor used. Methods cast delegate
 * to their own type, so each role needs its matching constructor. kind matters only in accept,
 * toString and then.
 */
package app.delegates;

import formula.TermFactory;
import formula.Variable;

import app.dispatch3.InsetsListener;
import app.dispatch3.ViewInsets;

import app.search.Resolver;
import app.bridge3.TokenResult;
import builders.Requests;
import callbacks.BoundResult;
import encoding.ClauseCollector;
import eval.ExprConstants;
import eval.ResultSinkBase;
import fileutil.StreamUtils;
import inject.ContextSource;
import lifecycle.Event;
import lifecycle.EventObserver;
import mathutil.MathUtils;
import polynomial.Coefficient;
import polynomial.ScaledValue;
import recaptcha.RecaptchaState;
import rules.Input;
import rules.Request;
import rules.RequestHandler;
import storage.SettingsDirectory;
import values.TextSource;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbk;
import com.google.android.gms.internal.ads.zzdes;
import com.google.android.gms.internal.ads.zzgdj;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import app.dispatch3.BaseTransientBottomBar;
import com.google.firebase.auth.internal.RecaptchaActivity;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.util.concurrent.Callable;

import arith.Listener;
import arith.Node;

import expr.Evaluable;
import expr.Expression;
import expr.ExpressionSink;
import expr.Wrapper;

import org.json.JSONObject;

import util.function.Mapper;
import util.function.ValueConsumer;

// Several unrelated callbacks share this class; "kind" selects the behaviour where members overlap.
public final class TaggedDelegate implements zzgdj, ContextSource, EventObserver, ValueConsumer, Continuation, Listener, Mapper, TextSource, InsetsListener {

    public final int kind;
    public Object delegate;

    /**
     * Leaves delegate null, so any role method throws NullPointerException until the public field
     * is set.
     */
    public TaggedDelegate(int tag) {
        kind = tag;
    }

    public TaggedDelegate(TermFactory factory) {
        kind = 0;
        delegate = new ResultReceiver2(factory);
    }


    /**
     * Kind 5 with a MathUtils(4) delegate; SquareRootHelper(int) creates this form for kinds other
     * than 2 and 10.
     */
    public TaggedDelegate() {
        kind = 5;
        delegate = new MathUtils(4);
    }


    /**
     * Kind 13; the delegate is the settings file inside the given directory, the one
     * readCachedSettings reads.
     */
    public TaggedDelegate(SettingsDirectory settingsDirectory) {
        kind = 13;
        delegate = new File(settingsDirectory.directory, "com.crashlytics.settings.json");
    }

    /**
     * At least rhs true is encoded as at most n − rhs negations true. Example n = 5, rhs = 2: the
     * negated literals are bounded by 3 and currentBound becomes 4, while IncrementalState records
     * the caller's rhs of 2 with the at-least encoder type.
     */
    public void encodeTotalizer(ClauseCollector result, Variable[] variables, int rhs) {
        ResultReceiver2 cls = ((ResultReceiver2) delegate);
        int indexA = cls.prepare(result, variables.length - rhs, variables.length);
        for (Variable variable : variables) {
            cls.literals.push(variable.negate());
        }
        cls.buildCounter(indexA, cls.upperOutputs, cls.lowerOutputs, variables.length);
        cls.encodeBound(variables.length - rhs, indexA);
        cls.currentBound = variables.length - rhs + 1;
        cls.incrementalState = new IncrementalState(result, EncoderConfig.AtLeastEncoder.MODULAR_TOTALIZER, rhs, cls.upperOutputs, cls.lowerOutputs, indexA);
    }


    @Override
    public void onEvent(Event event) {
    }

    /**
     * Resumes the Kotlin continuation held in delegate with false.
     */
    public void completeFalse() {
        ((kotlin.coroutines.Continuation) delegate).resumeWith(Boolean.FALSE);
    }

    @Override
    public Object getContext() {
        return (Context) delegate;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 8:
                ((ExpressionSink) obj).receive((Expression) delegate);
                return;
            default:
                Expression expression = (Expression) obj;
                ((ResultSinkBase) delegate).collect(expression);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Only Wrapper inputs reach the Resolver, with their unwrapped value or the wrapper itself
        // when unwrap returns null; any other input maps to ExprConstants.EMPTY.
        Expression expression = (Expression) obj;
        if (expression instanceof Wrapper) {
            Evaluable inner = ((Wrapper) expression).unwrap();
            Expression target = inner != null ? inner : expression;
            return ((Resolver) delegate).resolve(target);
        }
        return ExprConstants.EMPTY;
    }

    @Override
    public ViewInsets onApplyInsets(View view, ViewInsets insets) {
        // Copies the bottom, left and right insets, but not the top, into the bar's h, i and j
        // before calling f, then returns the same insets object.
        int bottom = insets.bottomInset();
        BaseTransientBottomBar baseTransientBottomBar = (BaseTransientBottomBar) delegate;
        baseTransientBottomBar.h = bottom;
        baseTransientBottomBar.i = insets.leftInset();
        baseTransientBottomBar.j = insets.rightInset();
        baseTransientBottomBar.f();
        return insets;
    }

    @Override
    public String getText() {
        return (String) delegate;
    }

    @Override
    public Object get() {
        // The delegate is an EncodingTask whose value holds a Context; a null package name becomes
        // a NullPointerException instead of a return value.
        Context context = (Context) ((EncodingTask) delegate).value;
        String packageName = context.getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        return packageName;
    }

    public JSONObject readCachedSettings() {
        // Returns null when the file is missing or when reading or JSON parsing fails, logging the
        // failure; the finally block runs closeQuietly on every path, including the early return
        // when no stream was opened.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settings = null;
        FileInputStream stream = null;
        try {
            File file = (File) delegate;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            stream = new FileInputStream(file);
            settings = new JSONObject(StreamUtils.readFully(stream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.");
        }
        return settings;
    }

    public BoundResult createBinding(Input input) {
        // The RequestHandler delegate turns a request rooted at ExprConstants.ROOT into an
        // Expression, which is bound with this object and the input.
        Request request = Requests.create(ExprConstants.ROOT, input);
        Expression expression = (Expression) ((RequestHandler) delegate).apply(request);
        return new BoundResult(this, expression, input);
    }


    @Override
    public Node reduce(Node node) {
        // A null node yields an empty ScaledValue; otherwise value is multiplied by delegate /
        // step with truncating BigInteger division. Example delegate 10, step 4, value 3: 10 / 4 =
        // 2, giving 6. A zero step throws ArithmeticException.
        Coefficient coefficient = ((Coefficient) node);
        return coefficient == null
                ? new ScaledValue()
                : new ScaledValue(
                coefficient.value.multiply(
                        ((BigInteger) delegate).divide(
                                coefficient.step)));
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return getClass().getSimpleName();
            default:
                return super.toString();
        }
    }

    /**
     * Passes only the message text on, not the throwable.
     */
    @Override
    public void zza(Throwable error) {
        ((zzdes) delegate).zzb(error.getMessage());
    }

    @Override
    public void zzb(Object value) {
        ((zzdes) delegate).zza((zzbk) value);
    }


    @Override
    public Object then(Task task) throws Exception {
        // Kind 9 rebuilds the delegate Uri: on success the token becomes the fragment "fac=…" even
        // when result.error() is set and only warned about; on failure an error is logged and the
        // Uri comes back unchanged. Any other kind runs the Callable delegate, letting its
        // exceptions propagate.
        switch (kind) {
            case 9: {
                RecaptchaState state = RecaptchaActivity.c;
                Uri.Builder builder = ((Uri) delegate).buildUpon();
                if (task.isSuccessful()) {
                    TokenResult result = (TokenResult) task.getResult();
                    if (result.error() != null) {
                        Log.w("RecaptchaActivity",
                                "Error getting App Check token; using placeholder token instead. Error: "
                                        .concat(String.valueOf(result.error())));
                    }
                    builder.fragment("fac=" + result.token());
                } else {
                    Log.e("RecaptchaActivity",
                            "Unexpected error getting App Check token: " + task.getException().getMessage());
                }
                return builder.build();
            }
            default:
                return ((Callable) delegate).call();
        }
    }

    public TaggedDelegate(Object object, int tag) {
        this.kind = tag;
        delegate = object;
    }
}
