package app.core

/** Size bucket of a phone card's grid, which sets how its overlays lay out their text. */
enum class GridLayoutType {
    SINGLE_VERTICAL,
    NINE_GRID,
    OTHER
}
