/*
 * Connects the v9_gen2_activity_test layout to typed fields. inflate turns the layout resource
 * into a view tree. bind looks up thirty-nine required child views by id under a ConstraintLayout
 * root and hands them to the private constructor. Both inflate overloads end in bind, so every
 * instance comes from a successful bind and every public field holds a non-null view. The fields
 * are final and set once, and the object keeps no other state. If a required id is absent, bind
 * stops at the first one in its fixed lookup order and throws NullPointerException with that id's
 * resource name.
 */
package com.lanvaro.driving.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvaro.driving.R;
import com.lanvaro.driving.ui.widget.ShapeRectangle;
import com.lanvaro.driving.ui.widget.V9AngleTestView;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleButton;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleEncoder;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleStart;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleStick;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleT5;
import com.lanvaro.driving.ui.widget.V9Gen2ConsoleToggle;
import com.lanvaro.driving.ui.widget.V9Gen2PedalMappingView;
import com.lanvaro.driving.ui.widget.V9Gen2WheelMappingView;
import com.lanvaro.driving.ui.widget.V9LeverMappingView;
import com.lanvaro.driving.ui.widget.V9PedalTestView;

public final class V9Gen2ActivityTestBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout. It is private, so callers reach it only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is the child found under the root for the matching id in bind, for
     * example groupMapping for R.id.group_mapping. All are final and assigned once in the
     * constructor.
     */
    @NonNull
    public final ConstraintLayout groupMapping;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final V9LeverMappingView mapLever;

    @NonNull
    public final V9Gen2PedalMappingView mapPedal;

    @NonNull
    public final V9Gen2WheelMappingView mapWheel;

    /**
     * Five ShapeRectangle views, one for each mapping_area_* id. bind fetches them after the three
     * mapping views and before the pedal and angle test views.
     */
    @NonNull
    public final ShapeRectangle mappingAreaBottom;

    @NonNull
    public final ShapeRectangle mappingAreaLeftBottom;

    @NonNull
    public final ShapeRectangle mappingAreaLeftTop;

    @NonNull
    public final ShapeRectangle mappingAreaRightBottom;

    @NonNull
    public final ShapeRectangle mappingAreaRightTop;

    /**
     * psbAcc, psbBrake and psbClutch share the V9PedalTestView type, while psbAngle is a
     * V9AngleTestView. bind checks them in the order acc, angle, brake, clutch.
     */
    @NonNull
    public final V9PedalTestView psbAcc;

    @NonNull
    public final V9AngleTestView psbAngle;

    @NonNull
    public final V9PedalTestView psbBrake;

    @NonNull
    public final V9PedalTestView psbClutch;

    /**
     * Looked up by R.id.scrollView, the only id here written in camel case instead of with
     * underscores.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Four TextViews looked up by the tv_*_label ids. bind only fetches them and sets no text.
     */
    @NonNull
    public final TextView tvAccLabel;

    @NonNull
    public final TextView tvAngleLabel;

    @NonNull
    public final TextView tvBrakeLabel;

    @NonNull
    public final TextView tvClutchLabel;

    /**
     * Ten V9Gen2ConsoleButton fields. The order vB1, vB10, vB2 … vB9 follows the text order of
     * their ids, and the constructor's parameters and bind's checks use that same order.
     */
    @NonNull
    public final V9Gen2ConsoleButton vB1;

    @NonNull
    public final V9Gen2ConsoleButton vB10;

    @NonNull
    public final V9Gen2ConsoleButton vB2;

    @NonNull
    public final V9Gen2ConsoleButton vB3;

    @NonNull
    public final V9Gen2ConsoleButton vB4;

    @NonNull
    public final V9Gen2ConsoleButton vB5;

    @NonNull
    public final V9Gen2ConsoleButton vB6;

    @NonNull
    public final V9Gen2ConsoleButton vB7;

    @NonNull
    public final V9Gen2ConsoleButton vB8;

    @NonNull
    public final V9Gen2ConsoleButton vB9;

    /**
     * Two V9Gen2ConsoleEncoder views, taken from the ids v_e1 and v_e2.
     */
    @NonNull
    public final V9Gen2ConsoleEncoder vE1;

    @NonNull
    public final V9Gen2ConsoleEncoder vE2;

    @NonNull
    public final V9Gen2ConsoleStart vStart;

    @NonNull
    public final V9Gen2ConsoleStick vStick;

    /**
     * vT1 to vT4 are declared as V9Gen2ConsoleToggle, while vT5 below is declared with its own
     * type, V9Gen2ConsoleT5.
     */
    @NonNull
    public final V9Gen2ConsoleToggle vT1;

    @NonNull
    public final V9Gen2ConsoleToggle vT2;

    @NonNull
    public final V9Gen2ConsoleToggle vT3;

    @NonNull
    public final V9Gen2ConsoleToggle vT4;

    @NonNull
    public final V9Gen2ConsoleT5 vT5;

    /**
     * Declared as a plain View, so bind accepts a view of any class under v_top.
     */
    @NonNull
    public final View vTop;

    /**
     * Private, so instances come only from bind. It stores each argument in the field of the same
     * name and does no checking of its own, relying on bind to pass only non-null views.
     */
    private V9Gen2ActivityTestBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout groupMapping, @NonNull ImageView imgBack,
            @NonNull V9LeverMappingView mapLever, @NonNull V9Gen2PedalMappingView mapPedal,
            @NonNull V9Gen2WheelMappingView mapWheel,
            @NonNull ShapeRectangle mappingAreaBottom,
            @NonNull ShapeRectangle mappingAreaLeftBottom,
            @NonNull ShapeRectangle mappingAreaLeftTop,
            @NonNull ShapeRectangle mappingAreaRightBottom,
            @NonNull ShapeRectangle mappingAreaRightTop, @NonNull V9PedalTestView psbAcc,
            @NonNull V9AngleTestView psbAngle, @NonNull V9PedalTestView psbBrake,
            @NonNull V9PedalTestView psbClutch, @NonNull NestedScrollView scrollView,
            @NonNull TextView tvAccLabel, @NonNull TextView tvAngleLabel,
            @NonNull TextView tvBrakeLabel, @NonNull TextView tvClutchLabel,
            @NonNull V9Gen2ConsoleButton vB1, @NonNull V9Gen2ConsoleButton vB10,
            @NonNull V9Gen2ConsoleButton vB2, @NonNull V9Gen2ConsoleButton vB3,
            @NonNull V9Gen2ConsoleButton vB4, @NonNull V9Gen2ConsoleButton vB5,
            @NonNull V9Gen2ConsoleButton vB6, @NonNull V9Gen2ConsoleButton vB7,
            @NonNull V9Gen2ConsoleButton vB8, @NonNull V9Gen2ConsoleButton vB9,
            @NonNull V9Gen2ConsoleEncoder vE1, @NonNull V9Gen2ConsoleEncoder vE2,
            @NonNull V9Gen2ConsoleStart vStart, @NonNull V9Gen2ConsoleStick vStick,
            @NonNull V9Gen2ConsoleToggle vT1, @NonNull V9Gen2ConsoleToggle vT2,
            @NonNull V9Gen2ConsoleToggle vT3, @NonNull V9Gen2ConsoleToggle vT4,
            @NonNull V9Gen2ConsoleT5 vT5, @NonNull View vTop) {
        this.rootView = rootView;
        this.groupMapping = groupMapping;
        this.imgBack = imgBack;
        this.mapLever = mapLever;
        this.mapPedal = mapPedal;
        this.mapWheel = mapWheel;
        this.mappingAreaBottom = mappingAreaBottom;
        this.mappingAreaLeftBottom = mappingAreaLeftBottom;
        this.mappingAreaLeftTop = mappingAreaLeftTop;
        this.mappingAreaRightBottom = mappingAreaRightBottom;
        this.mappingAreaRightTop = mappingAreaRightTop;
        this.psbAcc = psbAcc;
        this.psbAngle = psbAngle;
        this.psbBrake = psbBrake;
        this.psbClutch = psbClutch;
        this.scrollView = scrollView;
        this.tvAccLabel = tvAccLabel;
        this.tvAngleLabel = tvAngleLabel;
        this.tvBrakeLabel = tvBrakeLabel;
        this.tvClutchLabel = tvClutchLabel;
        // vB10 is assigned second among the buttons to match the parameter order. Swapping two
        // arguments of the same type here or in bind would still compile but would put a view in
        // the wrong field.
        this.vB1 = vB1;
        this.vB10 = vB10;
        this.vB2 = vB2;
        this.vB3 = vB3;
        this.vB4 = vB4;
        this.vB5 = vB5;
        this.vB6 = vB6;
        this.vB7 = vB7;
        this.vB8 = vB8;
        this.vB9 = vB9;
        this.vE1 = vE1;
        this.vE2 = vE2;
        this.vStart = vStart;
        this.vStick = vStick;
        this.vT1 = vT1;
        this.vT2 = vT2;
        this.vT3 = vT3;
        this.vT4 = vT4;
        this.vT5 = vT5;
        this.vTop = vTop;
    }

    /**
     * Returns the stored root reference itself on every call: the view that was inflated or passed
     * to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's layout_* attributes produce no LayoutParams. Use
     * the three-argument form to give it a container.
     */
    @NonNull
    public static V9Gen2ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. When attachToParent is
     * true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static V9Gen2ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the tree, so it returns the layout root
        // instead of parent. parent still supplies LayoutParams for the root, and the attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.v9_gen2_activity_test, parent, false);
        // The view is added before bind runs. If bind then throws for a missing id, the inflated
        // tree has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds all thirty-nine ids, including one inflated elsewhere.
     * The root itself must be a ConstraintLayout, and that cast runs only after every lookup has
     * succeeded.
     */
    @NonNull
    public static V9Gen2ActivityTestBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step stores the id in id before the lookup, so at a break id still holds the view
        // that was not found.
        missingId: {
            // findChildViewById searches the root's descendants and returns null when no view has
            // the id. The result type is inferred from the local variable, so a view of another
            // class under this id throws ClassCastException here instead of yielding null.
            id = R.id.group_mapping;
            ConstraintLayout groupMapping = ViewBindings.findChildViewById(rootView, id);
            if (groupMapping == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.map_lever;
            V9LeverMappingView mapLever = ViewBindings.findChildViewById(rootView, id);
            if (mapLever == null) {
                break missingId;
            }

            id = R.id.map_pedal;
            V9Gen2PedalMappingView mapPedal = ViewBindings.findChildViewById(rootView, id);
            if (mapPedal == null) {
                break missingId;
            }

            id = R.id.map_wheel;
            V9Gen2WheelMappingView mapWheel = ViewBindings.findChildViewById(rootView, id);
            if (mapWheel == null) {
                break missingId;
            }

            id = R.id.mapping_area_bottom;
            ShapeRectangle mappingAreaBottom = ViewBindings.findChildViewById(rootView, id);
            if (mappingAreaBottom == null) {
                break missingId;
            }

            id = R.id.mapping_area_left_bottom;
            ShapeRectangle mappingAreaLeftBottom = ViewBindings.findChildViewById(rootView, id);
            if (mappingAreaLeftBottom == null) {
                break missingId;
            }

            id = R.id.mapping_area_left_top;
            ShapeRectangle mappingAreaLeftTop = ViewBindings.findChildViewById(rootView, id);
            if (mappingAreaLeftTop == null) {
                break missingId;
            }

            id = R.id.mapping_area_right_bottom;
            ShapeRectangle mappingAreaRightBottom = ViewBindings.findChildViewById(rootView, id);
            if (mappingAreaRightBottom == null) {
                break missingId;
            }

            id = R.id.mapping_area_right_top;
            ShapeRectangle mappingAreaRightTop = ViewBindings.findChildViewById(rootView, id);
            if (mappingAreaRightTop == null) {
                break missingId;
            }

            id = R.id.psb_acc;
            V9PedalTestView psbAcc = ViewBindings.findChildViewById(rootView, id);
            if (psbAcc == null) {
                break missingId;
            }

            id = R.id.psb_angle;
            V9AngleTestView psbAngle = ViewBindings.findChildViewById(rootView, id);
            if (psbAngle == null) {
                break missingId;
            }

            id = R.id.psb_brake;
            V9PedalTestView psbBrake = ViewBindings.findChildViewById(rootView, id);
            if (psbBrake == null) {
                break missingId;
            }

            id = R.id.psb_clutch;
            V9PedalTestView psbClutch = ViewBindings.findChildViewById(rootView, id);
            if (psbClutch == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_acc_label;
            TextView tvAccLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAccLabel == null) {
                break missingId;
            }

            id = R.id.tv_angle_label;
            TextView tvAngleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAngleLabel == null) {
                break missingId;
            }

            id = R.id.tv_brake_label;
            TextView tvBrakeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBrakeLabel == null) {
                break missingId;
            }

            id = R.id.tv_clutch_label;
            TextView tvClutchLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvClutchLabel == null) {
                break missingId;
            }

            // Checks follow the text order of the ids, so v_b10 comes before v_b2. If both v_b2
            // and v_b10 are absent, id holds R.id.v_b10 at the break, and the exception reports
            // v_b10.
            id = R.id.v_b1;
            V9Gen2ConsoleButton vB1 = ViewBindings.findChildViewById(rootView, id);
            if (vB1 == null) {
                break missingId;
            }

            id = R.id.v_b10;
            V9Gen2ConsoleButton vB10 = ViewBindings.findChildViewById(rootView, id);
            if (vB10 == null) {
                break missingId;
            }

            id = R.id.v_b2;
            V9Gen2ConsoleButton vB2 = ViewBindings.findChildViewById(rootView, id);
            if (vB2 == null) {
                break missingId;
            }

            id = R.id.v_b3;
            V9Gen2ConsoleButton vB3 = ViewBindings.findChildViewById(rootView, id);
            if (vB3 == null) {
                break missingId;
            }

            id = R.id.v_b4;
            V9Gen2ConsoleButton vB4 = ViewBindings.findChildViewById(rootView, id);
            if (vB4 == null) {
                break missingId;
            }

            id = R.id.v_b5;
            V9Gen2ConsoleButton vB5 = ViewBindings.findChildViewById(rootView, id);
            if (vB5 == null) {
                break missingId;
            }

            id = R.id.v_b6;
            V9Gen2ConsoleButton vB6 = ViewBindings.findChildViewById(rootView, id);
            if (vB6 == null) {
                break missingId;
            }

            id = R.id.v_b7;
            V9Gen2ConsoleButton vB7 = ViewBindings.findChildViewById(rootView, id);
            if (vB7 == null) {
                break missingId;
            }

            id = R.id.v_b8;
            V9Gen2ConsoleButton vB8 = ViewBindings.findChildViewById(rootView, id);
            if (vB8 == null) {
                break missingId;
            }

            id = R.id.v_b9;
            V9Gen2ConsoleButton vB9 = ViewBindings.findChildViewById(rootView, id);
            if (vB9 == null) {
                break missingId;
            }

            id = R.id.v_e1;
            V9Gen2ConsoleEncoder vE1 = ViewBindings.findChildViewById(rootView, id);
            if (vE1 == null) {
                break missingId;
            }

            id = R.id.v_e2;
            V9Gen2ConsoleEncoder vE2 = ViewBindings.findChildViewById(rootView, id);
            if (vE2 == null) {
                break missingId;
            }

            id = R.id.v_start;
            V9Gen2ConsoleStart vStart = ViewBindings.findChildViewById(rootView, id);
            if (vStart == null) {
                break missingId;
            }

            id = R.id.v_stick;
            V9Gen2ConsoleStick vStick = ViewBindings.findChildViewById(rootView, id);
            if (vStick == null) {
                break missingId;
            }

            id = R.id.v_t1;
            V9Gen2ConsoleToggle vT1 = ViewBindings.findChildViewById(rootView, id);
            if (vT1 == null) {
                break missingId;
            }

            id = R.id.v_t2;
            V9Gen2ConsoleToggle vT2 = ViewBindings.findChildViewById(rootView, id);
            if (vT2 == null) {
                break missingId;
            }

            id = R.id.v_t3;
            V9Gen2ConsoleToggle vT3 = ViewBindings.findChildViewById(rootView, id);
            if (vT3 == null) {
                break missingId;
            }

            id = R.id.v_t4;
            V9Gen2ConsoleToggle vT4 = ViewBindings.findChildViewById(rootView, id);
            if (vT4 == null) {
                break missingId;
            }

            id = R.id.v_t5;
            V9Gen2ConsoleT5 vT5 = ViewBindings.findChildViewById(rootView, id);
            if (vT5 == null) {
                break missingId;
            }

            // v_top is checked last. Because it is typed as a plain View, this step can fail only
            // when the view is absent, never because of its class.
            id = R.id.v_top;
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // Reached only when all thirty-nine lookups returned non-null. The cast of the root to
            // ConstraintLayout is the one step here that can still throw, and the arguments must
            // stay in the constructor's parameter order.
            return new V9Gen2ActivityTestBinding((ConstraintLayout) rootView, groupMapping, imgBack,
                    mapLever, mapPedal, mapWheel, mappingAreaBottom, mappingAreaLeftBottom,
                    mappingAreaLeftTop, mappingAreaRightBottom, mappingAreaRightTop, psbAcc,
                    psbAngle, psbBrake, psbClutch, scrollView, tvAccLabel, tvAngleLabel,
                    tvBrakeLabel, tvClutchLabel, vB1, vB10, vB2, vB3, vB4, vB5, vB6, vB7, vB8, vB9,
                    vE1, vE2, vStart, vStick, vT1, vT2, vT3, vT4, vT5, vTop);
        }
        // Turns the numeric id into its full package:type/entry resource name, so the message
        // names the view. For example, it ends in id/img_back when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind and inflate never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
