/*
 * A single Consumer type that does one of five jobs, chosen by which constructor built it. It can
 * append a deep copy of a touch to a bundle, highlight a fly-menu button for a script's shortcut,
 * or fill purchase price labels from a SkuDetails. It can also build one card row for a touch in
 * an EntryListPanel, or start a JobEntry for a PointerOverlayView. Several branches write or read
 * static state held elsewhere: the FlyMenu script ids, the PurchaseActivity sku fields,
 * EntryListPanel.editing and ScriptFormFragment.scriptEntity.
 */
package app.model;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.view.Gravity;
import android.util.TypedValue;
import android.graphics.Typeface;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.pointer.JobEntry;
import app.pointer.PointerOverlayView;
import app.ui2.EntryClickListener;
import app.ui2.EntryActionListener;
import app.ui2.EntryListPanel;
import app.ui2.FlyMenu;
import app.ui2.ItemActionClickListener;
import app.ui2.ScriptFormFragment;
import app.util.ViewUtils;

import com.android.billingclient.api.SkuDetails;
import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.PurchaseActivity;
import com.google.gson.Gson;

import androidx.cardview.widget.CardViewDelegate;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;

public final class EntityConsumer implements Consumer {

    /**
     * Set only by the constructor and picks the branch in accept: 0 bundle, 1 fly menu, 2 price
     * updater, 3 list panel, and 4 or any other value the overlay.
     */
    public final int kind;
    /**
     * accept casts this without checking, so its runtime type must match kind.
     */
    public final Object target;

    /**
     * ScriptBundle.clone passes this to forEach, and each touch is then copied into
     * script.touches, so that list must already exist.
     */
    public EntityConsumer(ScriptBundle script) {
        this.kind = 0;
        this.target = script;
    }

    public EntityConsumer(FlyMenu flyMenu) {
        this.kind = 1;
        this.target = flyMenu;
    }

    public EntityConsumer(PurchaseActivity.PriceTextUpdater priceTextUpdater) {
        this.kind = 2;
        this.target = priceTextUpdater;
    }

    public EntityConsumer(final EntryListPanel self) {
        this.kind = 3;
        this.target = self;
    }

    public EntityConsumer(final PointerOverlayView self) {
        this.kind = 4;
        this.target = self;
    }

    @Override
    public final void accept(final Object param) {
        switch (this.kind) {
            case 0: {
                ScriptBundle bundle = (ScriptBundle) this.target;
                TouchEntity t = (TouchEntity) param;
                List<TouchEntity> list = bundle.touches;
                // A null touch throws here, before anything is added to the list.
                Objects.requireNonNull(t);
                // Deep copy of the touch through a JSON round trip
                Gson jsonUtils = new Gson();
                String jsonString = jsonUtils.toJson(t);
                // Gson copies fields directly, so points and localPoints are copied as they are,
                // and edits to the new bundle never reach the original touch.
                list.add(jsonUtils.fromJson(jsonString, TouchEntity.class));
                return;
            }
            case 1: {
                FlyMenu flyMenu = (FlyMenu) this.target;
                ScriptBundle script = (ScriptBundle) param;
                Objects.requireNonNull(flyMenu);

                // Shortcut 1, 2 and 3 turn the start, pause and resume buttons green and store the
                // script id in the matching static FlyMenu field. Any other value changes nothing.
                // If two scripts share a shortcut, the last one accepted wins.
                int shortcut = script.script.shortcut;
                if (shortcut == 1) {
                    flyMenu.startButton.setTextColor(Color.rgb(0, 255, 0));
                    FlyMenu.pendingScriptId = script.script.scriptId;
                } else if (shortcut == 2) {
                    flyMenu.pauseButton.setTextColor(Color.rgb(0, 255, 0));
                    FlyMenu.selectedScriptId = script.script.scriptId;
                } else if (shortcut == 3) {
                    flyMenu.resumeButton.setTextColor(Color.rgb(0, 255, 0));
                    FlyMenu.touchScriptId = script.script.scriptId;
                }
                return;
            }
            case 2: {
                PurchaseActivity.PriceTextUpdater updater = (PurchaseActivity.PriceTextUpdater) this.target;
                SkuDetails it = (SkuDetails) param;

                Objects.requireNonNull(updater);
                // The store reports prices in millionths, so 4990000 becomes 4.99f.
                float amountMonth = it.parsedJson.optLong("price_amount_micros") / 1000000f;
                TextView tvTotal = null;
                TextView tvPerMonth = null;

                // Keeps only ASCII letters and '$' from the formatted price, so "$4.99" gives "$".
                String currencySymbol = it.parsedJson.optString("price").replaceAll("[^a-zA-Z$]", "");
                String subscriptionPeriod = it.parsedJson.optString("subscriptionPeriod");
                // Any period other than P1M, P3M or P6M, including the empty string that optString
                // returns for a missing key, is handled as twelve months.
                switch (Objects.requireNonNull(subscriptionPeriod)) {
                    case "P1M":
                        // Each branch stores the SkuDetails in a static field so it stays
                        // reachable after this callback returns.
                        PurchaseActivity.sku1Month = it;
                        tvTotal = updater.activity.findViewById(R.id.purchase_price_total_1);
                        tvPerMonth = updater.activity.findViewById(R.id.purchase_price_month_1);
                        break;
                    case "P3M":
                        PurchaseActivity.sku3Months = it;
                        tvTotal = updater.activity.findViewById(R.id.purchase_price_total_3);
                        tvPerMonth = updater.activity.findViewById(R.id.purchase_price_month_3);
                        // Spreads the total over the period, for example 14.97 for P3M becomes
                        // 4.99 a month.
                        amountMonth /= 3.0f;
                        break;
                    case "P6M":
                        PurchaseActivity.sku6Months = it;
                        tvTotal = updater.activity.findViewById(R.id.purchase_price_total_6);
                        tvPerMonth = updater.activity.findViewById(R.id.purchase_price_month_6);
                        amountMonth /= 6.0f;
                        break;
                    default:
                        PurchaseActivity.sku12Months = it;
                        tvTotal = updater.activity.findViewById(R.id.purchase_price_total_12);
                        tvPerMonth = updater.activity.findViewById(R.id.purchase_price_month_12);
                        amountMonth /= 12.0f;
                        break;
                }
                // The total shows the store's formatted price unchanged.
                tvTotal.setText(it.parsedJson.optString("price"));
                // Locale.US always gives '.' and two decimals, so "$" and 4.99f become "$4.99".
                tvPerMonth.setText(String.format(Locale.US, "%s%.2f", currencySymbol, amountMonth));
                return;
            }
            case 3:
                EntryListPanel self = (EntryListPanel) this.target;
                TouchEntity touch = (TouchEntity) param;

                Objects.requireNonNull(self);

                // Each accepted touch adds one card to the end of the panel, so the call order
                // sets the display order.
                CardView card = new CardView(self.context, null);
                FrameLayout.LayoutParams cardLayout = ViewUtils.createLayoutParams(2);
                cardLayout.setMargins(0, 0, 0, ViewUtils.dpToPx(self.context, 10));
                card.setLayoutParams(cardLayout);
                // Set the card's content padding and let the card implementation apply it
                card.mContentPadding.set(
                        ViewUtils.dpToPx(self.context, 3),
                        ViewUtils.dpToPx(self.context, 5),
                        ViewUtils.dpToPx(self.context, 3),
                        ViewUtils.dpToPx(self.context, 6)
                );
                CardViewDelegate cardProps = card.mCardViewDelegate;
                CardView.IMPL.updatePadding(cardProps);

                // EntryClickListener is used with index 0 on the card, 1 on the down button and
                // 2 on the delete button, and each gets the same touch.
                card.setOnClickListener(new EntryClickListener(self, touch, 0));
                self.addView(card);

                TextView positionTextView = new TextView(self.context);
                FrameLayout.LayoutParams positionLayout = ViewUtils.createLayoutParams(2);
                positionLayout.width = ViewUtils.dpToPx(self.context, 35);
                // -2 is WRAP_CONTENT, and gravity 16 is Gravity.CENTER_VERTICAL.
                positionLayout.height = -2;
                positionLayout.setMargins(ViewUtils.dpToPx(self.context, 5), 0, 0, 0);
                positionLayout.gravity = Gravity.CENTER_VERTICAL;
                positionTextView.setLayoutParams(positionLayout);
                positionTextView.setPadding(0, ViewUtils.dpToPx(self.context, 8), 0, 0);
                // 1 is Gravity.CENTER_HORIZONTAL. The text size unit 2 is SP, and typeface style 1
                // is bold.
                positionTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                positionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                positionTextView.setTypeface(null, Typeface.BOLD);
                positionTextView.setTextColor(self.getContext().getColor(R.color.principal_black_color));
                // Shows the touch's position. Positions start at 1, as the up-button check below
                // assumes.
                positionTextView.setText(String.valueOf(touch.position));
                positionTextView.setOnClickListener(new ItemActionClickListener(self, touch, 0));
                card.addView(positionTextView);

                ImageButton upButton = new ImageButton(self.context);
                FrameLayout.LayoutParams upLayout = ViewUtils.createLayoutParams(1);
                upLayout.width = ViewUtils.dpToPx(self.context, 40);
                upLayout.height = ViewUtils.dpToPx(self.context, 38);
                // Fixed left margins place the children side by side inside the card: position at
                // 5–40 dp, up at 46–86, down at 91–131, action at 138–183 and title from 185.
                upLayout.setMargins(ViewUtils.dpToPx(self.context, 46), 0, 0, 0);
                upButton.setLayoutParams(upLayout);
                upButton.setImageResource(R.drawable.button_up);
                upButton.setBackgroundColor(self.getContext().getColor(R.color.principal_black_color));
                upButton.setColorFilter(self.getContext().getColor(R.color.principal_white_color));
                upButton.setOnClickListener(new EntryActionListener(self, touch, 0));
                // The first row has nothing above it, so its up button is hidden (8 is View.GONE).
                if (touch.position == 1) {
                    upButton.setVisibility(View.GONE);
                }
                card.addView(upButton);

                ImageButton downButton = new ImageButton(self.context);
                FrameLayout.LayoutParams downLayout = ViewUtils.createLayoutParams(1);
                downLayout.width = ViewUtils.dpToPx(self.context, 40);
                downLayout.height = ViewUtils.dpToPx(self.context, 38);
                downLayout.setMargins(ViewUtils.dpToPx(self.context, 91), 0, 0, 0);
                downButton.setLayoutParams(downLayout);
                downButton.setImageResource(R.drawable.button_down);
                downButton.setBackgroundColor(self.getContext().getColor(R.color.principal_black_color));
                downButton.setColorFilter(self.getContext().getColor(R.color.principal_white_color));
                downButton.setOnClickListener(new EntryClickListener(self, touch, 1));
                // The last row hides its down button, judged against the touch count in the static
                // ScriptFormFragment.scriptEntity. That must be non-null and agree with the
                // positions. A lone touch hides both arrows.
                if (touch.position == ScriptFormFragment.scriptEntity.touches.size()) {
                    downButton.setVisibility(View.GONE);
                }
                card.addView(downButton);

                ImageButton actionButton = new ImageButton(self.context);
                FrameLayout.LayoutParams actionLayout = ViewUtils.createLayoutParams(1);
                actionLayout.width = ViewUtils.dpToPx(self.context, 45);
                actionLayout.height = ViewUtils.dpToPx(self.context, 38);
                actionLayout.setMargins(ViewUtils.dpToPx(self.context, 138), 0, 0, 0);
                actionButton.setLayoutParams(actionLayout);
                actionButton.setBackgroundColor(self.getContext().getColor(R.color.principal_white_color));
                actionButton.setColorFilter(self.getContext().getColor(R.color.principal_black_color));
                // Types 0 to 4 each get an icon, and any other type leaves the button without an
                // image.
                if (touch.type == 0) {
                    actionButton.setImageResource(R.drawable.fly_menu_add_button_touch);
                } else if (touch.type == 1) {
                    actionButton.setImageResource(R.drawable.fly_menu_add_button_slide);
                } else if (touch.type == 2) {
                    actionButton.setImageResource(R.drawable.fly_menu_add_button_go_and_back);
                } else if (touch.type == 3) {
                    actionButton.setImageResource(R.drawable.fly_menu_add_button_zoom_in);
                } else if (touch.type == 4) {
                    actionButton.setImageResource(R.drawable.fly_menu_add_button_zoom_out);
                }
                actionButton.setOnClickListener(new ItemActionClickListener(self, touch, 1));
                card.addView(actionButton);

                TextView titleTextView = new TextView(self.context);
                FrameLayout.LayoutParams titleLayout = ViewUtils.createLayoutParams(2);
                titleLayout.setMargins(ViewUtils.dpToPx(self.context, 185), 0, 50, 0);
                titleLayout.gravity = Gravity.CENTER_VERTICAL;
                titleTextView.setLayoutParams(titleLayout);
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                titleTextView.setTypeface(null, Typeface.BOLD);
                titleTextView.setPadding(0, ViewUtils.dpToPx(self.context, 8), 0, 0);
                titleTextView.setTextColor(self.getContext().getColor(R.color.principal_black_color));

                // An empty name or the literal "TOUCH" gets a localized label for the type,
                // otherwise the custom name is shown. touchName must be non-null.
                if (touch.touchName.isEmpty() || touch.touchName.equals("TOUCH")) {
                    if (touch.type == 0) {
                        titleTextView.setText(self.getContext().getText(R.string.fly_menu_dialog_add_touch_click));
                    } else if (touch.type == 1) {
                        titleTextView.setText(self.getContext().getText(R.string.fly_menu_dialog_add_touch_slide));
                    } else if (touch.type == 2) {
                        titleTextView.setText(self.getContext().getText(R.string.fly_menu_dialog_add_touch_go_and_back));
                    } else if (touch.type == 3) {
                        titleTextView.setText(self.getContext().getText(R.string.fly_menu_dialog_add_touch_zoom_in));
                    } else if (touch.type == 4) {
                        titleTextView.setText(self.getContext().getText(R.string.fly_menu_dialog_add_touch_zoom_out));
                    }
                } else {
                    titleTextView.setText(touch.touchName);
                }
                titleTextView.setOnClickListener(new EntryActionListener(self, touch, 1));
                card.addView(titleTextView);

                ImageButton deleteButton = new ImageButton(self.context);
                FrameLayout.LayoutParams deleteLayout = ViewUtils.createLayoutParams(4);
                deleteLayout.width = ViewUtils.dpToPx(self.context, 40);
                deleteLayout.height = ViewUtils.dpToPx(self.context, 38);
                // 8388613 is Gravity.END, which pins the delete button to the card's trailing
                // edge.
                deleteLayout.gravity = Gravity.END;
                deleteButton.setLayoutParams(deleteLayout);
                deleteButton.setImageResource(R.drawable.script_delete_button);
                deleteButton.setBackgroundColor(self.getContext().getColor(R.color.principal_black_color));
                deleteButton.setColorFilter(self.getContext().getColor(R.color.principal_white_color));
                deleteButton.setOnClickListener(new EntryClickListener(self, touch, 2));
                card.addView(deleteButton);

                // This check runs after every card is added, not once per list.
                if (EntryListPanel.editing) {
                    self.addAddButton();
                }
                return;
            default:
                // Kind 4 and any kind above 3 land here. The JobEntry is not kept, so its
                // constructor does all the work.
                PointerOverlayView overlay = (PointerOverlayView) this.target;
                TouchEntity entity = (TouchEntity) param;
                new JobEntry(entity, overlay.config);
                return;
        }
    }
}
