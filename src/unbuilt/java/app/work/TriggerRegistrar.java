/*
 * A two-slot holder, subject and owner, serving four callbacks. collect forwards a set to the
 * holder in owner. resolve starts from or merges into the node in subject. accept splits an
 * expression into a coefficient and an exponent of the variable in subject. onFailure reschedules
 * a failed trigger registration on the service in owner with a doubling delay.
 */
package app.work;

import holders.MeasurementHolder;

import app.calc.eval.BaseCalculator;

import analytics.LogField;
import analytics.Scheduler;

import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzfw;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zziv;
import com.google.android.gms.measurement.internal.zzmu;

import algebra.ExprConstants;
import algebra.ExprNumber;

import collections.Element;
import collections.Merger;

import java.util.HashSet;

import nodes.Iterator2;
import nodes.Listener;
import nodes.Node;
import nodes.Node2;

import expr.Constant;
import expr.Evaluable;
import expr.Expression;
import expr.ExpressionList;

import errors.Exception;

import solver.Context2;
import util.function.ValueConsumer;

public final class TriggerRegistrar implements Observer, Listener, ValueConsumer {
    public Object subject;
    public Object owner;

    public TriggerRegistrar(Object subject, Object owner, boolean flag) {
        this.subject = subject;
        this.owner = owner;
    }

    public TriggerRegistrar() {
    }

    /**
     * Sets baseCalculator.attached to this instance so the calculator can reach it; owner stays
     * null.
     */
    public TriggerRegistrar(BaseCalculator baseCalculator) {
        baseCalculator.attached = this;
        this.subject = baseCalculator;
    }

    /**
     * The first argument becomes owner, the reverse of the field order.
     */
    public TriggerRegistrar(Object owner, Object subject) {
        this.subject = subject;
        this.owner = owner;
    }

    @Override
    public void collect(HashSet imposters) throws Exception {
        ((MeasurementHolder) this.owner).process(imposters);
    }

    @Override
    public Iterator2 resolve(Iterator2 listElement) {
        Element element = (Element) listElement;
        Node2 node2 = (Node2) this.subject;
        // A null element starts from the head of the node in subject; otherwise Merger.merge
        // combines that node, the element and the node in owner.
        return element == null ? (Node) node2.head() : Merger.merge(node2, element, (Node) this.owner);
    }

    /**
     * Same coefficient and exponent split as CrossProcessLock's accept, but with NUMBER_ONE and
     * NUMBER_ZERO as values, and any Constant is accepted as an exponent instead of a number
     * check.
     */
    @Override
    public void accept(Object obj) {
        Expression expression = (Expression) obj;
        Context2 context2 = (Context2) this.owner;
        Evaluable variable = (Evaluable) this.subject;
        if (expression instanceof ExpressionList) {
            ExpressionList expressionList = (ExpressionList) expression;
            if (expressionList.isProduct()) {
                int size = expressionList.size();
                for (int i = 1; i < size; i++) {
                    if (variable.equals(expressionList.get(i))) {
                        context2.put(ExprConstants.slice(expressionList, ExprConstants.TIMES, false, i, i + 1), ExprConstants.NUMBER_ONE);
                        return;
                    }
                    if (expressionList.get(i).isCall(3, ExprConstants.POWER)) {
                        ExpressionList power = (ExpressionList) expressionList.get(i);
                        // A non-constant exponent such as x^n leaves the product unmatched, so it
                        // is recorded with exponent 0.
                        if (power.base().equals(variable) && (power.exponent() instanceof Constant)) {
                            context2.put(ExprConstants.slice(expressionList, ExprConstants.TIMES, false, i, i + 1), (Constant) power.exponent());
                            return;
                        }
                    }
                }
            } else if (expressionList.isCall(3, ExprConstants.POWER) && expressionList.base().equals(variable) && (expressionList.exponent() instanceof Constant)) {
                Constant constant = (Constant) expressionList.exponent();
                context2.put(ExprConstants.NUMBER_ONE, constant);
                return;
            }
        } else if ((expression instanceof Evaluable) && expression.equals(variable)) {
            ExprNumber exprNumber = ExprConstants.NUMBER_ONE;
            context2.put(exprNumber, exprNumber);
            return;
        }
        context2.put(expression, ExprConstants.NUMBER_ZERO);
    }

    // Retries with a doubling delay until the delay passes 64 seconds.
    public void onFailure(Throwable th) {
        zziv service = (zziv) this.owner;
        service.n();
        service.i = false;
        zzhj host = (zzhj) service.a;
        // When host.g.y(null, zzbf.E0) is false, the error is logged and nothing is queued or
        // scheduled.
        if (!host.g.y(null, zzbf.E0)) {
            service.O();
            service.zzj().f.c("registerTriggerAsync failed with throwable", th);
            return;
        }
        // The trigger in subject is passed to J().add before the delay check, so it is added even
        // when no retry is scheduled.
        service.J().add((zzmu) this.subject);
        // Starting from service.j = 1, successive failures schedule retries with 1, 2, 4, …, 64;
        // the failure after the 64 retry sees 128, resets it to 1 and schedules nothing.
        if (service.j > 64) {
            service.j = 1;
            zzfw logger = service.zzj();
            LogField appId = zzfw.r(host.j().u());
            LogField error = zzfw.r(th.toString());
            logger.i.a(appId, "registerTriggerAsync failed. May try later. App ID, throwable", error);
            return;
        }
        zzfw logger = service.zzj();
        LogField appId = zzfw.r(host.j().u());
        LogField delay = zzfw.r(String.valueOf(service.j));
        LogField error = zzfw.r(th.toString());
        logger.i.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
        int i = service.j;
        // The Scheduler is created on the first retry and reused afterwards.
        if (service.k == null) {
            service.k = new Scheduler(service, host, 0);
        }
        // service.j is multiplied by 1000 before scheduling: a value of 8 passes 8000, and the
        // next failure uses 16.
        service.k.schedule(i * 1000);
        service.j <<= 1;
    }
}
