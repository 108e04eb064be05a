/*
 * Value holder for a dashboard entry: a display name, an int icon, a mutable subtitle and an
 * optional target Class that may be null. equals and hashCode cover all four fields, so two
 * entries match only when every field matches, including a null className on both sides.
 */
package app.dashboard;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DashItem {
    
    private final String name;
    private final int icon;
    /**
     * Only field with a setter; because it takes part in equals and hashCode, changing it changes
     * both results for an existing instance.
     */
    private String subtitle;
    private final Class<?> className;

    public DashItem(String name, int icon, String subtitle, Class<?> className) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.name = name;
        this.icon = icon;
        this.subtitle = subtitle;
        this.className = className;
    }

    public DashItem(String name, int icon, String subtitle) {
        this(name, icon, subtitle, null);
    }

    public /* synthetic */ DashItem(String name, int icon, String subtitle, Class cls, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 of mask forces className to null whatever cls holds: mask 8 gives null, mask 0
        // keeps cls.
        this(name, icon, subtitle, (mask & 8) != 0 ? null : cls);
    }

    public final Class<?> getClassName() {
        return this.className;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DashItem))
            return false;
        DashItem dashItem = (DashItem) obj;
        if (!Intrinsics.areEqual(this.name, dashItem.name))
            return false;
        if (this.icon != dashItem.icon)
            return false;
        if (!Intrinsics.areEqual(this.subtitle, dashItem.subtitle))
            return false;
        if (!Intrinsics.areEqual(this.className, dashItem.className))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds name, icon and subtitle with multiplier 31, then multiplies by 31 once more so
        // className can be added last; a null className adds 0.
        int hashCode = ((((this.name.hashCode() * 31) + this.icon) * 31) + this.subtitle.hashCode()) * 31;
        Class<?> cls = this.className;
        return hashCode + (cls == null ? 0 : cls.hashCode());
    }

    @Override
    public String toString() {
        return "DashItem(name=" + this.name + ", icon=" + this.icon + ", subtitle=" + this.subtitle + ", className=" + this.className + ')';
    }
}
