// Stand-in for the AwesomeDialog library, which no registry here serves: a small working dialog on the
// platform's AlertDialog. Each button runs its Closure and closes the dialog.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeInfoDialog {
    // Indexed by -which - 1: BUTTON_POSITIVE (-1) is 0, BUTTON_NEGATIVE (-2) 1, BUTTON_NEUTRAL (-3) 2.
    private final Closure[] closures = new Closure[3];
    private final int[] backgroundColors = new int[3];
    private final int[] textColors = new int[3];
    private final Context context;
    private final AlertDialog.Builder builder;
    private int circleColor, icon, iconColor;

    private final DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Closure closure = closures[-which - 1];
            if (closure != null) {
                closure.exec();
            }
        }
    };

    public AwesomeInfoDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public AwesomeInfoDialog setTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public AwesomeInfoDialog setMessage(int message) {
        builder.setMessage(message);
        return this;
    }

    public AwesomeInfoDialog setColoredCircle(int color) {
        circleColor = color;
        return this;
    }

    public AwesomeInfoDialog setDialogIconAndColor(int icon, int color) {
        this.icon = icon;
        iconColor = color;
        return this;
    }

    public AwesomeInfoDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonText(String text) {
        builder.setPositiveButton(text, onClick);
        return this;
    }

    public AwesomeInfoDialog setNeutralButtonText(String text) {
        builder.setNeutralButton(text, onClick);
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonText(String text) {
        builder.setNegativeButton(text, onClick);
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonbackgroundColor(int color) {
        backgroundColors[0] = color;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonbackgroundColor(int color) {
        backgroundColors[1] = color;
        return this;
    }

    public AwesomeInfoDialog setNeutralButtonbackgroundColor(int color) {
        backgroundColors[2] = color;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonTextColor(int color) {
        textColors[0] = color;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonTextColor(int color) {
        textColors[1] = color;
        return this;
    }

    public AwesomeInfoDialog setNeutralButtonTextColor(int color) {
        textColors[2] = color;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure closure) {
        closures[0] = closure;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonClick(Closure closure) {
        closures[1] = closure;
        return this;
    }

    public AwesomeInfoDialog setNeutralButtonClick(Closure closure) {
        closures[2] = closure;
        return this;
    }

    public void show() {
        // The icon, in its colour, on a circle of the circle colour.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(ContextCompat.getColor(context, circleColor));
        Drawable iconDrawable = ContextCompat.getDrawable(context, icon).mutate();
        iconDrawable.setColorFilter(ContextCompat.getColor(context, iconColor), PorterDuff.Mode.SRC_IN);
        builder.setIcon(new LayerDrawable(new Drawable[]{circle, iconDrawable}));

        AlertDialog dialog = builder.show();
        for (int i = 0; i < 3; i++) {
            Button button = dialog.getButton(-i - 1);
            button.setBackgroundColor(ContextCompat.getColor(context, backgroundColors[i]));
            button.setTextColor(ContextCompat.getColor(context, textColors[i]));
        }
    }
}
