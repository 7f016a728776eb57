package ad.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Rect;

import app.bundle.Converters;
import app.data.db.DataDao;
import app.data.db.LoanHistoryDeleter;
import app.data.db.LoanHistoryUpdater;
import app.data.db.LoanResultInserter;
import app.data.db.LoanResultUpdater;
import com.support.db.database.room.CalculatorsDatabase_Impl;
import dao.ClearLoansQuery;
import dao.LoanInsertionAdapter;
import entity.LoanAndResult;
import entity.LoanEntity;
import entity.LoanResultEntity;
import tasks.DaoCallable;

import java.util.ArrayList;

/**
 * Fields are typed Object because each constructor fills them with different types. The DAO
 * methods cast them to database types, so the no-arg instance throws ClassCastException there.
 * The DAO role is built from src/main/java under the same name.
 */
public final class LoanDaoImpl {
    public final Object database;
    public final Object loanInsertAdapter;
    public final Object resultInsertAdapter;
    public final Object converters;
    public final Object loanUpdateAdapter;
    public final Object resultUpdateAdapter;
    public final Object loanDeleteAdapter;
    public final Object clearLoansQuery;


    /**
     * Reads resource ids at indices 1 to 4 and 7 to 9, plus a color list at index 6, from the
     * styled attributes. recycle must stay after the last read.
     */
    public LoanDaoImpl(Context context) {
        TypedArray typedarray = context.obtainStyledAttributes(q5.b_2.b(context, 2130969207,
                com.google.android.material.datepicker.g_2.class.getCanonicalName()), Z4.a_2.o);
        database = com.google.android.material.datepicker.b_2.a(typedarray.getResourceId(3, 0), context);
        loanDeleteAdapter = com.google.android.material.datepicker.b_2.a(typedarray.getResourceId(1, 0), context);
        loanInsertAdapter = com.google.android.material.datepicker.b_2.a(typedarray.getResourceId(2, 0), context);
        resultInsertAdapter = com.google.android.material.datepicker.b_2.a(typedarray.getResourceId(4, 0), context);
        ColorStateList colorstatelist = q5.c_2.a(context, typedarray, 6);
        converters = com.google.android.material.datepicker.b_2.a(typedarray.getResourceId(8, 0), context);
        loanUpdateAdapter = com.google.android.material.datepicker.b_2.a(typedarray.getResourceId(7, 0), context);
        resultUpdateAdapter = com.google.android.material.datepicker.b_2.a(typedarray.getResourceId(9, 0), context);
        clearLoansQuery = new Paint();
        ((Paint) clearLoansQuery).setColor(colorstatelist.getDefaultColor());
        typedarray.recycle();
    }

    /**
     * Converts each edge of rect with ViewUtils.toPx into rect1. Passing the same Rect twice works
     * because all four values are read before set runs.
     */
    public static void scaleRect(Rect rect, Rect rect1) {
        rect1.set(ViewUtils.toPx(rect.left), ViewUtils.toPx(rect.top), ViewUtils.toPx(rect.right), ViewUtils.toPx(rect.bottom));
    }
}
