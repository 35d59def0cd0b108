/*
 * Builds an editing form for one setting's value by reflection over its declared type, and maps
 * between that form, JSON and typed objects. onCreateView reads the setting's type from
 * SettingsFacade and calls addSettingItem, which adds a tagged input row for each simple type and
 * a titled, indented, tagged LinearLayout for each class, recursing into its non-static fields
 * under their SerializedName or Java names. fillViews walks a JsonElement and writes values into
 * the views found by those tags, and readValue walks the same tags back to build a value of the
 * requested type. saveValue tells listener about a change before asking SettingsFacade.
 */
package com.bytedance.android.live.core.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.BaseDialogFragmentV2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class ABTestDialog extends BaseDialogFragmentV2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Types that get a single input row: boxed and primitive boolean, int, long, float and double,
     * plus String; every other class is expanded field by field.
     */
    private static HashSet<Class> primitiveTypes;
    LinearLayout container;
    int depth;
    /**
     * Notified by saveValue before each save; may be null.
     */
    SettingFragment.OnSettingChangeListener listener;
    /**
     * Setting this dialog edits; onCreateView passes it to SettingsFacade for the current value,
     * global value, type and name.
     */
    SettingKey settingKey;
    Consumer<Integer> changeConsumer;

    // Simple types get an input row; other classes are expanded field by field, at most three levels deep.
    private void addSettingItem(String name, Class type, LinearLayout parent, int level) {
        if (!PatchProxy.proxy(new Object[]{name, type, parent, level}, this, patchRedirect, false, 7560).isSupported) {
            View itemView;
            if (primitiveTypes.contains(type)) {
                itemView = LayoutInflater.from(this.getContext()).inflate(2131692898, (ViewGroup) null);
                TextView nameView = (TextView) itemView.findViewById(2131170170);
                nameView.setText(name);
                // Boolean rows hide the EditText and show a CheckedTextView instead; other simple
                // types keep the EditText with the type's simple name, such as int or Integer, as
                // hint.
                if (type != Boolean.class && type != Boolean.TYPE) {
                    ((EditText) itemView.findViewById(2131172528)).setHint(type.getSimpleName());
                } else {
                    itemView.findViewById(2131172528).setVisibility(View.GONE);
                    final CheckedTextView checkedView = (CheckedTextView) itemView.findViewById(2131166106);
                    checkedView.setVisibility(View.VISIBLE);
                    checkedView.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        public final void onClick(View view) {
                            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 7551).isSupported) {
                                // The label mirrors the checked state as "true" or "false", the
                                // same text fillViews writes.
                                checkedView.toggle();
                                CheckedTextView toggledView = checkedView;
                                toggledView.setText(String.valueOf(toggledView.isChecked()));
                            }

                        }
                    });
                }

                // The row is tagged with the field or setting name; readValue and fillViews locate
                // it again by this tag.
                itemView.setTag(name);
                parent.addView(itemView);
            } else {
                // Class types are expanded only at levels 1 to 3, which also bounds recursion on a
                // type that contains itself; at level 4 a class adds nothing, not even a title,
                // while simple fields of a level-3 class still get rows at level 4.
                if (level > 3) {
                    return;
                }

                TextView titleView = new TextView(this.getContext());
                titleView.setText(name);
                parent.addView(titleView);
                LinearLayout childLayout = new LinearLayout(this.getContext());
                childLayout.setOrientation(LinearLayout.VERTICAL);
                childLayout.setTag(name);
                // Only the top-level class starts open; nested classes from level 2 on start
                // hidden, and their layout is handed to the title's ExpandClickListener.
                if (level > 1) {
                    childLayout.setVisibility(View.GONE);
                }

                // Width -1 (MATCH_PARENT), height -2 (WRAP_CONTENT), indented 100 pixels so each
                // nesting level shifts further right.
                MarginLayoutParams params = new MarginLayoutParams(-1, -2);
                params.leftMargin = 100;
                parent.addView(childLayout, params);
                titleView.setOnClickListener(new ExpandClickListener(childLayout));
                Field[] fields = type.getDeclaredFields();
                int fieldCount = fields.length;
                int index = 0;

                while (index < fieldCount) {
                    Field field = fields[index];
                    // Static fields get no row; readValue skips the same fields, so the form and
                    // the reader stay in step.
                    if (!Modifier.isStatic(field.getModifiers())) {
                        String fieldName;
                        if (field.getAnnotation(SerializedName.class) != null) {
                            // The SerializedName value becomes the tag when present, so rows line
                            // up with Gson JSON keys used by fillViews; readValue picks names the
                            // same way.
                            fieldName = field.getAnnotation(SerializedName.class).value();
                        } else {
                            fieldName = field.getName();
                        }

                        this.addSettingItem(fieldName, field.getType(), childLayout, level + 1);
                    }

                    ++index;
                }
            }

        }
    }

    static {
        HashSet types = new HashSet();
        primitiveTypes = types;
        types.add(Boolean.class);
        primitiveTypes.add(Boolean.TYPE);
        primitiveTypes.add(Integer.class);
        primitiveTypes.add(Integer.TYPE);
        primitiveTypes.add(Float.class);
        primitiveTypes.add(Float.TYPE);
        primitiveTypes.add(Long.class);
        primitiveTypes.add(Long.TYPE);
        primitiveTypes.add(Double.class);
        primitiveTypes.add(Double.TYPE);
        primitiveTypes.add(String.class);
    }

    /**
     * Searches only the direct children of group, returning the first whose tag matches, or null
     * when none does; readValue reaches deeper rows by recursing one level at a time.
     */
    View findViewByTag(ViewGroup group, Object tag) {
        View found;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group, tag}, this, patchRedirect, false, 7558);
        if (result.isSupported) {
            found = (View) result.result;
        } else {
            int index = 0;

            while (true) {
                if (index >= group.getChildCount()) {
                    found = null;
                    break;
                }

                if (group.getChildAt(index) != null && tag == group.getChildAt(index).getTag()) {
                    found = group.getChildAt(index);
                    break;
                }

                ++index;
            }
        }

        return found;
    }

    <T> T readValue(Class<T> type, View view) {
        Object value;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, view}, this, patchRedirect, false, 7559);
        if (result.isSupported) {
            value = result.result;
        } else if (view == null) {
            value = null;
        } else if (primitiveTypes.contains(type)) {
            // The EditText text is read for every simple type, including Boolean, whose row still
            // holds the hidden EditText.
            String text = ((EditText) view.findViewById(2131172528)).getText().toString();
            if (type != Boolean.class && type != Boolean.TYPE) {
                if (type != Integer.class && type != Integer.TYPE) {
                    if (type != Long.class && type != Long.TYPE) {
                        if (type != Float.class && type != Float.TYPE) {
                            if (type != Double.class && type != Double.TYPE) {
                                Object stringValue = null;
                                if (type == String.class) {
                                    stringValue = text;
                                }

                                value = stringValue;
                            } else {
                                try {
                                    value = Double.parseDouble(text);
                                } catch (Exception e) {
                                    value = 0.0D;
                                }
                            }
                        } else {
                            try {
                                value = Float.parseFloat(text);
                            } catch (Exception e) {
                                value = 0.0F;
                            }
                        }
                    } else {
                        // Unparsable input becomes zero instead of an error: for a Long row, "3.5"
                        // or an empty field yields 0L; the other numeric types behave the same
                        // way.
                        try {
                            value = Long.parseLong(text);
                        } catch (Exception e) {
                            value = 0L;
                        }
                    }
                } else {
                    try {
                        value = Integer.parseInt(String.valueOf(text));
                    } catch (Exception e) {
                        value = 0;
                    }
                }
            } else {
                try {
                    // Boolean comes from the CheckedTextView's state, not from the text; any
                    // failure, such as the view being absent, falls back to false.
                    value = ((CheckedTextView) view.findViewById(2131166106)).isChecked();
                } catch (Exception e) {
                    value = false;
                }
            }
        } else {
            Object instance = null;

            try {
                // Needs an accessible no-argument constructor; if that fails, instance stays null,
                // every field.set below throws and is swallowed, and the result is null.
                instance = type.newInstance();
            } catch (Exception e) {
            }

            Field[] fields = type.getDeclaredFields();
            int fieldCount = fields.length;

            for (int index = 0; index < fieldCount; ++index) {
                Field field = fields[index];
                if (!Modifier.isStatic(field.getModifiers())) {
                    // Lets private fields be written.
                    field.setAccessible(true);

                    try {
                        String fieldName;
                        if (field.getAnnotation(SerializedName.class) != null) {
                            fieldName = field.getAnnotation(SerializedName.class).value();
                        } else {
                            fieldName = field.getName();
                        }

                        // Each field is read from the child tagged with its name inside view,
                        // recursing for nested classes; an exception for one field is swallowed,
                        // leaving the value newInstance gave it.
                        field.set(instance, this.readValue(field.getType(), this.findViewByTag((ViewGroup) view, fieldName)));
                    } catch (Exception e) {
                    }
                }
            }

            value = instance;
        }

        return (T) value;
    }

    void fillViews(View view, JsonElement element) {
        if (!PatchProxy.proxy(new Object[]{view, element}, this, patchRedirect, false, 7553).isSupported) {
            // A primitive fills the EditText unless that view is GONE (visibility 8), which marks
            // a Boolean row; the CheckedTextView then takes the value and its text is refreshed to
            // "true" or "false".
            if (element instanceof JsonPrimitive) {
                View inputView = view.findViewById(2131172528);
                if (inputView instanceof TextView && inputView.getVisibility() != 8) {
                    ((TextView) inputView).setText(element.getAsString());
                } else {
                    CheckedTextView checkedView = (CheckedTextView) view.findViewById(2131166106);
                    if (checkedView != null) {
                        checkedView.setChecked(element.getAsBoolean());
                        checkedView.setText(String.valueOf(checkedView.isChecked()));
                    }
                }
            } else if (element instanceof JsonObject) {
                // Each key is matched by findViewWithTag, which searches view itself and all its
                // descendants, not only direct children; keys with no matching view, and JSON
                // arrays or nulls, are ignored.
                Iterator iterator = ((JsonObject) element).entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    View childView = view.findViewWithTag(entry.getKey());
                    if (childView != null) {
                        this.fillViews(childView, (JsonElement) entry.getValue());
                    }
                }
            }

        }
    }

    /**
     * listener hears of the change first, with a null first argument; the returned flag is
     * whatever SettingsFacade.getBooleanSetting gives for this key and value.
     */
    boolean saveValue(SettingKey key, String value) {
        boolean saved;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, patchRedirect, false, 7552);
        if (result.isSupported) {
            saved = (Boolean) result.result;
        } else {
            if (this.listener != null) {
                this.listener.onSettingChanged(null, key, value);
            }

            saved = SettingsFacade.getBooleanSetting(key, value);
        }

        return saved;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, group, bundle}, this, patchRedirect, false, 7556);
        if (result.isSupported) {
            view = (View) result.result;
        } else {
            View rootView = LayoutInflater.from(this.getContext()).inflate(2131692899, (ViewGroup) null);
            this.container = (LinearLayout) rootView.findViewById(2131166269);
            rootView.findViewById(2131166449).setOnClickListener(new DismissClickListener(this));
            rootView.findViewById(2131172152).setOnClickListener(new ConfirmClickListener(this));
            // A null current value switches the reset button's text to another string resource;
            // the value, null or not, is passed to ResetClickListener.
            String settingValue = SettingsFacade.getSettingValue(this.settingKey);
            TextView resetView = (TextView) rootView.findViewById(2131177128);
            if (settingValue == null) {
                resetView.setText(2131572332);
            }

            resetView.setOnClickListener(new ResetClickListener(this, settingValue));
            // The clear button is shown only when a global value exists, and then receives that
            // value.
            String globalValue = SettingsFacade.getGlobalSetting(this.settingKey);
            if (globalValue != null) {
                rootView.findViewById(2131177129).setOnClickListener(new ClearClickListener(this, globalValue));
            } else {
                rootView.findViewById(2131177129).setVisibility(View.GONE);
            }

            // Feature 1 (Window.FEATURE_NO_TITLE) removes the title bar; window features have to
            // be requested before the dialog receives its content, which DialogFragment does after
            // onCreateView returns.
            this.getDialog().requestWindowFeature(1);
            Type settingType = SettingsFacade.getSettingType(this.settingKey);
            // Only a plain Class gets a form; a parameterized or other Type leaves the container
            // empty. Starting at level 1 keeps the top-level children visible.
            if (settingType instanceof Class) {
                this.addSettingItem(SettingsFacade.getSettingName(this.settingKey), (Class) settingType, this.container, 1);
            }

            view = rootView;
        }

        return view;
    }
}
