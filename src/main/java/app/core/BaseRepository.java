package app.core;

/**
 * Empty abstract base type with no members or behaviour of its own.
 */
public abstract class BaseRepository {
}
