/*
 * Chooses a list row's layout from its item, as the adapters' constructors take it: it is the
 * adapter's IntMapper under the name getItemViewType, which returns a layout resource id.
 */
package app.core;

public interface ItemTypeSupport extends IntMapper {

    int getItemViewType(Object data, int position);

    @Override
    default int apply(Object data, int position) {
        return getItemViewType(data, position);
    }
}
