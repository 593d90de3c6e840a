/*
 * Opens the script screen for a tapped list item. The clicked view's tag must hold a ScriptEntity,
 * and its scriptId goes to ScriptActivity as the ID_SCRIPT extra. One shared instance serves every
 * item.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.ScriptEntity;
import com.pritano.clickforme.android.view.ScriptActivity;

public final class ScriptOpenListener implements View.OnClickListener {
    public static final ScriptOpenListener INSTANCE = new ScriptOpenListener();

    @Override
    public final void onClick(View view) {
        ScriptEntity scriptEntity = (ScriptEntity) view.getTag();
        Context context = view.getContext();
        Intent intent = new Intent(context, ScriptActivity.class);
        intent.putExtra("ID_SCRIPT", scriptEntity.scriptId);
        context.startActivity(intent);
    }
}
