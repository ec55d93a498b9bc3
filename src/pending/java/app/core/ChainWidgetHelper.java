/*
 * Turns each widget chain into rows of a ConstraintSystem. applyChain defines every chain of one
 * orientation and passes it to applyChainConstraints. That method works in stages: it walks the
 * chain to tie each widget's begin anchor to its target, pins the last visible end, and adds
 * wrap-content bounds against the container. It then links the weighted match-constraint widgets
 * and finishes with centering for the chain's style (packed, spread or spread-inside). relation is
 * the begin anchor's index and relation + 1 the end anchor's index, so horizontal chains use
 * anchors 0 and 1 and vertical chains use 2 and 3.
 */
package app.core;

import java.util.ArrayList;

/**
 * Adds the constraints of widget chains to a {@link ConstraintSystem}.
 */
public abstract class ChainWidgetHelper {

    /**
     * Reads first, last, firstVisible, lastVisible, head, the weights and the counts straight from
     * the chain, so define must already have run. Every constraint is added to system, and nothing
     * is returned.
     */
    public static void applyChainConstraints(RootWidgetContainer container, ConstraintSystem system,
                                             int orientation, int relation, WidgetChain chain) {
        ConstraintWidgetContainer first = chain.first;
        ConstraintWidgetContainer last = chain.last;
        ConstraintWidgetContainer firstVisible = chain.firstVisible;
        ConstraintWidgetContainer lastVisible = chain.lastVisible;
        ConstraintWidgetContainer head = chain.head;
        float totalWeight = chain.totalWeight;
        // When the container wraps its content in this orientation, extra rows keep each widget's
        // begin at or past the container's begin, and the container's end at or past the last
        // widget's end.
        boolean isWrapContent = container.dimensionBehaviors[orientation] == ConstraintWidgetContainer.DimensionBehaviour.WRAP_CONTENT;
        boolean isChainSpread;
        boolean isChainSpreadInside;
        boolean isChainPacked;
        // The style comes from the head widget alone. A value other than 0, 1 or 2 leaves all
        // three flags false. Such a chain then gets only the walk, end pinning, wrap bounds and
        // weights, with no final centering.
        if (orientation == 0) {
            int style = head.horizontalChainStyle;
            isChainSpread = style == 0;
            isChainSpreadInside = style == 1;
            isChainPacked = style == 2;
        } else {
            int style = head.verticalChainStyle;
            isChainSpread = style == 0;
            isChainSpreadInside = style == 1;
            isChainPacked = style == 2;
        }
        // Visibility 8 marks a gone widget.
        boolean done = false;
        ConstraintWidgetContainer widget = first;
        // The walk starts at first. A widget is followed only when its end anchor targets a widget
        // whose begin anchor points back to it, so a one-way link ends the walk. Gone widgets are
        // not skipped in this loop.
        while (!done) {
            ConstraintWidgetContainer next = null;
            ConstraintAnchor begin = widget.anchors[relation];
            int strength = isChainPacked ? 1 : 4;
            int margin = begin.getMargin();
            boolean isSpreadMatch = widget.dimensionBehaviors[orientation] == ConstraintWidgetContainer.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.matchConstraintModes[orientation] == 0;
            ConstraintAnchor beginTarget = begin.target;
            // After the first widget, the margin also includes the target anchor's margin. For
            // example, a begin margin of 8 and a previous end margin of 4 give 12. The first
            // widget uses only its own begin margin.
            if (beginTarget != null && widget != first) {
                margin += beginTarget.getMargin();
            }
            if (isChainPacked && widget != first && widget != firstVisible) {
                strength = 8;
            }
            ConstraintAnchor target = begin.target;
            // A widget with no begin target gets neither the inequality nor the equality, only the
            // wrap-content rows below.
            if (target != null) {
                if (widget == firstVisible) {
                    // The inequality keeps begin at least margin past its target, at strength 6
                    // for the first visible widget and 8 for the others.
                    system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 6);
                } else {
                    system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 8);
                }
                // A match-constraint widget with mode 0 outside a packed chain has its equality
                // lowered from 4 to 5.
                if (isSpreadMatch && !isChainPacked) {
                    strength = 5;
                }
                // In a packed chain, the first visible widget uses 5 instead when it is in a
                // barrier in this orientation.
                int equalityStrength = widget == firstVisible && isChainPacked && widget.isInBarrier(orientation) ? 5 : strength;
                system.addEquality(begin.solverVariable, begin.target.solverVariable, margin, equalityStrength);
            }
            if (isWrapContent) {
                // Under wrap content, a visible match-constraint widget's end is kept at or after
                // its own begin so its size cannot go negative.
                if (widget.getVisibility() != 8 && widget.dimensionBehaviors[orientation] == ConstraintWidgetContainer.DimensionBehaviour.MATCH_CONSTRAINT) {
                    ConstraintAnchor[] anchors = widget.anchors;
                    system.addGreaterThan(anchors[relation + 1].solverVariable, anchors[relation].solverVariable, 0, 5);
                }
                system.addGreaterThan(widget.anchors[relation].solverVariable, container.anchors[relation].solverVariable, 0, 8);
            }
            ConstraintAnchor nextTarget = widget.anchors[relation + 1].target;
            if (nextTarget != null) {
                ConstraintWidgetContainer candidate = nextTarget.owner;
                ConstraintAnchor backTarget = candidate.anchors[relation].target;
                if (backTarget != null && backTarget.owner == widget) {
                    next = candidate;
                }
            }
            if (next != null) {
                widget = next;
            } else {
                done = true;
            }
        }
        // End pinning uses lastVisible's end anchor, so trailing gone widgets are skipped. It runs
        // only when last's end anchor has a target.
        if (lastVisible != null) {
            ConstraintAnchor[] lastAnchors = last.anchors;
            int endIndex = relation + 1;
            if (lastAnchors[endIndex].target != null) {
                ConstraintAnchor end = lastVisible.anchors[endIndex];
                ConstraintAnchor endTarget;
                // A last visible widget that is match-constraint with mode 0, in a chain that is
                // not packed and attached to the container, is pinned to the container's end at
                // strength 5. The margin is negated because the end lies before its target.
                if (lastVisible.dimensionBehaviors[orientation] == ConstraintWidgetContainer.DimensionBehaviour.MATCH_CONSTRAINT
                        && lastVisible.matchConstraintModes[orientation] == 0 && !isChainPacked
                        && (endTarget = end.target).owner == container) {
                    system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                } else if (isChainPacked) {
                    ConstraintAnchor packedTarget = end.target;
                    if (packedTarget.owner == container) {
                        system.addEquality(end.solverVariable, packedTarget.solverVariable, -end.getMargin(), 4);
                    }
                }
                // This row is added whichever branch ran. It bounds lastVisible's end against
                // last's end target using the negated margin at strength 6.
                system.addLowerThan(end.solverVariable, last.anchors[endIndex].target.solverVariable, -end.getMargin(), 6);
            }
        }
        // The container's end must lie at or past last's end plus its margin. last is used here
        // even when it is gone.
        if (isWrapContent) {
            ConstraintAnchor[] containerAnchors = container.anchors;
            int endIndex = relation + 1;
            ConstraintWidgetSlot containerEnd = containerAnchors[endIndex].solverVariable;
            ConstraintAnchor end = last.anchors[endIndex];
            system.addGreaterThan(containerEnd, end.solverVariable, end.getMargin(), 8);
        }
        // Weights matter only when there are at least two weighted widgets, because a single one
        // has nothing to share space with.
        ArrayList weightedWidgets = chain.weightedMatchWidgets;
        if (weightedWidgets != null) {
            int size = weightedWidgets.size();
            if (size > 1) {
                // When some weights are undefined and none are complex, the total is the number of
                // match-constraint widgets. With three such widgets, for example, the total is 3
                // and each undefined weight counts as 1.
                float totalWeights = chain.hasUndefinedWeights && !chain.hasComplexMatchWeights ? chain.matchConstraintCount : totalWeight;
                float lastWeight = 0.0F;
                ConstraintWidgetContainer lastMatch = null;
                for (int index = 0; index < size; index++) {
                    ConstraintWidgetContainer match = (ConstraintWidgetContainer) weightedWidgets.get(index);
                    float weight = match.weights[orientation];
                    // A negative weight becomes 1 in the simple case. When weights are complex, it
                    // instead forces the widget's begin and end together at strength 4 and drops
                    // the widget from the weight links.
                    if (weight < 0.0F) {
                        if (chain.hasComplexMatchWeights) {
                            ConstraintAnchor[] anchors = match.anchors;
                            system.addEquality(anchors[relation + 1].solverVariable, anchors[relation].solverVariable, 0, 4);
                            continue;
                        }
                        weight = 1.0F;
                    }
                    // A zero weight forces the widget's size to zero at strength 8. The widget
                    // does not become lastMatch, so the next weighted widget links past it.
                    if (weight == 0.0F) {
                        ConstraintAnchor[] anchors = match.anchors;
                        system.addEquality(anchors[relation + 1].solverVariable, anchors[relation].solverVariable, 0, 8);
                    } else {
                        // Each weighted widget is linked only to the previous weighted one,
                        // through a row built from both weights, the total and both widgets'
                        // anchors. n weighted widgets therefore produce n - 1 rows.
                        if (lastMatch != null) {
                            ConstraintAnchor[] lastAnchors = lastMatch.anchors;
                            ConstraintWidgetSlot lastBegin = lastAnchors[relation].solverVariable;
                            int endIndex = relation + 1;
                            ConstraintWidgetSlot lastEnd = lastAnchors[endIndex].solverVariable;
                            ConstraintAnchor[] matchAnchors = match.anchors;
                            ConstraintWidgetSlot matchBegin = matchAnchors[relation].solverVariable;
                            ConstraintWidgetSlot matchEnd = matchAnchors[endIndex].solverVariable;
                            SolverRow row = system.createRow();
                            row.defineEqualMatchDimensions(lastWeight, totalWeights, weight, lastBegin, lastEnd, matchBegin, matchEnd);
                            system.addConstraint(row);
                        }
                        lastMatch = match;
                        lastWeight = weight;
                    }
                }
            }
        }
        // A packed chain, or a chain with one visible widget, is centered as a block. The first
        // visible begin and the last visible end are placed between first's begin target and
        // last's end target using the head's bias, for example 0.5 for the middle.
        if (firstVisible != null && (firstVisible == lastVisible || isChainPacked)) {
            ConstraintAnchor begin = first.anchors[relation];
            int endIndex = relation + 1;
            ConstraintAnchor end = last.anchors[endIndex];
            ConstraintAnchor beginTarget = begin.target;
            ConstraintWidgetSlot beginTargetVariable;
            if (beginTarget != null) {
                beginTargetVariable = beginTarget.solverVariable;
            } else {
                beginTargetVariable = null;
            }
            ConstraintAnchor endTarget = end.target;
            ConstraintWidgetSlot endTargetVariable;
            if (endTarget != null) {
                endTargetVariable = endTarget.solverVariable;
            } else {
                endTargetVariable = null;
            }
            ConstraintAnchor firstVisibleBegin = firstVisible.anchors[relation];
            if (lastVisible != null) {
                // The end anchor switches to lastVisible, while endTargetVariable was already
                // taken from last. Gone widgets at the tail therefore do not move the block's
                // outer bound.
                end = lastVisible.anchors[endIndex];
            }
            // If either outer target is missing, no centering row is added for the packed block.
            if (beginTargetVariable != null && endTargetVariable != null) {
                float bias = orientation == 0 ? head.horizontalBiasPercent : head.verticalBiasPercent;
                int beginMargin = firstVisibleBegin.getMargin();
                int endMargin = end.getMargin();
                system.addCentering(firstVisibleBegin.solverVariable, beginTargetVariable, beginMargin, bias, endTargetVariable, end.solverVariable, endMargin, 7);
            }
        } else if (isChainSpread && firstVisible != null) {
            int matchCount = chain.matchConstraintCount;
            // isWrapChain holds when every widget is match-constraint, for example 3 of 3.
            // Centering then uses strength 8 instead of 5.
            boolean isWrapChain = matchCount > 0 && chain.widgetCount == matchCount;
            ConstraintWidgetContainer previousVisible = firstVisible;
            ConstraintWidgetContainer next;
            for (ConstraintWidgetContainer current = previousVisible; current != null; current = next) {
                // next is moved past gone widgets, so it ends on the following visible widget or
                // null.
                for (next = current.nextChainWidgets[orientation]; next != null && next.getVisibility() == 8; next = next.nextChainWidgets[orientation]) {}
                // A widget with no visible successor is centered only when it is lastVisible. Gone
                // widgets after it are skipped.
                if (next != null || current == lastVisible) {
                    ConstraintAnchor beginAnchor = current.anchors[relation];
                    ConstraintWidgetSlot begin = beginAnchor.solverVariable;
                    ConstraintAnchor beginTarget = beginAnchor.target;
                    ConstraintWidgetSlot beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.solverVariable;
                    } else {
                        beginTargetVariable = null;
                    }
                    if (previousVisible != current) {
                        beginTargetVariable = previousVisible.anchors[relation + 1].solverVariable;
                    } else if (current == firstVisible) {
                        ConstraintAnchor firstTarget = first.anchors[relation].target;
                        if (firstTarget != null) {
                            beginTargetVariable = firstTarget.solverVariable;
                        } else {
                            beginTargetVariable = null;
                        }
                    }
                    int beginMargin = beginAnchor.getMargin();
                    ConstraintAnchor[] currentAnchors = current.anchors;
                    int endIndex = relation + 1;
                    int endMargin = currentAnchors[endIndex].getMargin();
                    ConstraintAnchor nextAnchor;
                    ConstraintWidgetSlot nextVariable;
                    if (next != null) {
                        nextAnchor = next.anchors[relation];
                        nextVariable = nextAnchor.solverVariable;
                    } else {
                        nextAnchor = last.anchors[endIndex].target;
                        if (nextAnchor != null) {
                            nextVariable = nextAnchor.solverVariable;
                        } else {
                            nextVariable = null;
                        }
                    }
                    ConstraintWidgetSlot end = current.anchors[endIndex].solverVariable;
                    if (nextAnchor != null) {
                        endMargin += nextAnchor.getMargin();
                    }
                    // The margin combines current's begin margin with the previous visible end
                    // margin. For the first visible widget it falls back to that widget's own
                    // begin margin. The last visible widget uses its own end margin instead of the
                    // summed endMargin.
                    int margin = beginMargin + previousVisible.anchors[endIndex].getMargin();
                    if (begin != null && beginTargetVariable != null && nextVariable != null && end != null) {
                        if (current == firstVisible) {
                            margin = firstVisible.anchors[relation].getMargin();
                        }
                        system.addCentering(begin, beginTargetVariable, margin, 0.5F, nextVariable, end,
                                current == lastVisible ? lastVisible.anchors[endIndex].getMargin() : endMargin, isWrapChain ? 8 : 5);
                    }
                }
                // When current is gone, previousVisible is left unchanged, so the next visible
                // widget links to the last visible one before the gap.
                if (current.getVisibility() == 8) {
                    current = previousVisible;
                }
                previousVisible = current;
            }
        } else if (isChainSpreadInside && firstVisible != null) {
            int matchCount = chain.matchConstraintCount;
            boolean isWrapChain = matchCount > 0 && chain.widgetCount == matchCount;
            ConstraintWidgetContainer previousVisible = firstVisible;
            ConstraintWidgetContainer next;
            for (ConstraintWidgetContainer current = previousVisible; current != null; current = next) {
                for (next = current.nextChainWidgets[orientation]; next != null && next.getVisibility() == 8; next = next.nextChainWidgets[orientation]) {}
                if (current != firstVisible && current != lastVisible && next != null) {
                    // Clearing next makes the centering aim at lastVisible's begin. It also ends
                    // the loop, because current becomes next, and lastVisible is excluded from the
                    // loop anyway.
                    if (next == lastVisible) {
                        next = null;
                    }
                    ConstraintAnchor beginAnchor = current.anchors[relation];
                    ConstraintWidgetSlot begin = beginAnchor.solverVariable;
                    ConstraintAnchor ownTarget = beginAnchor.target;
                    if (ownTarget != null) {
                        ConstraintWidgetSlot ownTargetVariable = ownTarget.solverVariable;
                    }
                    ConstraintAnchor[] previousAnchors = previousVisible.anchors;
                    int endIndex = relation + 1;
                    ConstraintWidgetSlot beginTargetVariable = previousAnchors[endIndex].solverVariable;
                    int beginMargin = beginAnchor.getMargin();
                    int endMargin = current.anchors[endIndex].getMargin();
                    ConstraintAnchor nextAnchor;
                    ConstraintWidgetSlot nextTargetVariable;
                    ConstraintWidgetSlot nextVariable;
                    if (next != null) {
                        nextAnchor = next.anchors[relation];
                        nextVariable = nextAnchor.solverVariable;
                        ConstraintAnchor nextTarget = nextAnchor.target;
                        nextTargetVariable = nextTarget != null ? nextTarget.solverVariable : null;
                    } else {
                        nextAnchor = lastVisible.anchors[relation];
                        if (nextAnchor != null) {
                            nextVariable = nextAnchor.solverVariable;
                        } else {
                            nextVariable = null;
                        }
                        nextTargetVariable = current.anchors[endIndex].solverVariable;
                    }
                    if (nextAnchor != null) {
                        endMargin += nextAnchor.getMargin();
                    }
                    int margin = previousVisible.anchors[endIndex].getMargin() + beginMargin;
                    // Inner widgets are centered at strength 8 in a wrap chain and at 4 otherwise.
                    int strength = isWrapChain ? 8 : 4;
                    if (begin != null && beginTargetVariable != null && nextVariable != null && nextTargetVariable != null) {
                        system.addCentering(begin, beginTargetVariable, margin, 0.5F, nextVariable, nextTargetVariable, endMargin, strength);
                    }
                }
                // Gone widgets never become previousVisible, so inner centering measures from the
                // last visible end.
                if (current.getVisibility() != 8) {
                    previousVisible = current;
                }
            }
            ConstraintAnchor begin = firstVisible.anchors[relation];
            ConstraintAnchor beginTarget = first.anchors[relation].target;
            ConstraintAnchor[] lastVisibleAnchors = lastVisible.anchors;
            int endIndex = relation + 1;
            ConstraintAnchor end = lastVisibleAnchors[endIndex];
            ConstraintAnchor endTarget = last.anchors[endIndex].target;
            // With several visible widgets, firstVisible's begin is pinned to first's begin target
            // at its margin. With just one, that widget is centered at 0.5 between both outer
            // targets instead.
            if (beginTarget != null) {
                if (firstVisible != lastVisible) {
                    system.addEquality(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 5);
                } else if (endTarget != null) {
                    system.addCentering(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 0.5F, end.solverVariable, endTarget.solverVariable, end.getMargin(), 5);
                }
            }
            // The last visible end is pinned to last's end target by its negated margin, but only
            // when there are at least two visible widgets.
            if (endTarget != null && firstVisible != lastVisible) {
                system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
            }
        }
        // For spread and spread-inside chains with more than one visible widget, the whole visible
        // span is also centered between the outer targets at strength 5.
        if ((isChainSpread || isChainSpreadInside) && firstVisible != null && firstVisible != lastVisible) {
            ConstraintAnchor[] firstVisibleAnchors = firstVisible.anchors;
            ConstraintAnchor begin = firstVisibleAnchors[relation];
            if (lastVisible == null) {
                lastVisible = firstVisible;
            }
            ConstraintAnchor[] lastVisibleAnchors = lastVisible.anchors;
            int endIndex = relation + 1;
            ConstraintAnchor end = lastVisibleAnchors[endIndex];
            ConstraintAnchor beginTarget = begin.target;
            ConstraintWidgetSlot beginTargetVariable;
            if (beginTarget != null) {
                beginTargetVariable = beginTarget.solverVariable;
            } else {
                beginTargetVariable = null;
            }
            ConstraintAnchor endTarget = end.target;
            ConstraintWidgetSlot endTargetVariable;
            if (endTarget != null) {
                endTargetVariable = endTarget.solverVariable;
            } else {
                endTargetVariable = null;
            }
            // When trailing widgets are gone, the end target is taken from last's end anchor
            // rather than lastVisible's.
            if (last != lastVisible) {
                ConstraintAnchor lastEndTarget = last.anchors[endIndex].target;
                endTargetVariable = lastEndTarget != null ? lastEndTarget.solverVariable : null;
            }
            if (firstVisible == lastVisible) {
                end = firstVisibleAnchors[endIndex];
            }
            // No span centering is added unless both outer targets exist.
            if (beginTargetVariable != null && endTargetVariable != null) {
                int beginMargin = begin.getMargin();
                int endMargin = lastVisible.anchors[endIndex].getMargin();
                system.addCentering(begin.solverVariable, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end.solverVariable, endMargin, 5);
            }
        }
    }

    /**
     * For every chain of the given orientation in the container, defines the chain
     * and applies its constraints.
     *
     * <p>{@code secondPassWidgets} is an optional allow-list; when non-null,
     * only chains whose first widget is present in it are applied.
     *
     * @param container         the enclosing container, whose anchors bound wrap-content chains
     * @param system            the {@link ConstraintSystem} instance receiving all rows
     * @param secondPassWidgets nullable allow-list
     * @param orientation       0 for horizontal, otherwise vertical
     */
    public static void applyChain(RootWidgetContainer container, ConstraintSystem system,
                                  ArrayList secondPassWidgets, int orientation) {
        // Only the chains of the requested orientation are applied, up to that orientation's
        // count, so array entries past the count are ignored.
        int chainCount;
        WidgetChain[] roster;
        int firstAnchor;
        // Orientation 0 selects the horizontal chains and begin anchor 0. Any other value selects
        // the vertical chains and begin anchor 2.
        if (orientation == 0) {
            chainCount = container.horizontalChainCount;
            roster = container.horizontalChains;
            firstAnchor = 0;
        } else {
            chainCount = container.verticalChainCount;
            roster = container.verticalChains;
            firstAnchor = 2;
        }

        for (int representative2 = 0; representative2 < chainCount; representative2++) {
            WidgetChain chain = roster[representative2];
            // Every chain is defined before the allow-list check, so even a skipped chain has its
            // fields filled. Applying a chain needs those fields.
            chain.define();
            // A chain is kept only if its first widget appears in the allow-list, and a skipped
            // chain gets no rows at all. A null list applies every chain.
            if (secondPassWidgets != null && !secondPassWidgets.contains(chain.first)) continue;
            applyChainConstraints(container, system, orientation, firstAnchor, chain);
        }
    }
}
