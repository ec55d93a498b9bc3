/*
 * Immutable value holding a permission's name, whether it is granted and whether a rationale
 * should be shown, compared by value.
 */
package app.core;

public class PermissionState {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public PermissionState(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PermissionState that = (PermissionState) o;

        if (granted != that.granted) return false;
        if (shouldShowRationale != that.shouldShowRationale) return false;
        // name is dereferenced here and in hashCode, so both require a non-null name.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, so equal states hash alike.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text labels shouldShowRationale as shouldShowRequestPermissionRationale.
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
                '}';
    }
}
