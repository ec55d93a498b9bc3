package app.core;

public abstract class BaseEntity2 {
}
