package model;

/**
 * Base type of the app's models; T is the type of the value the model carries.
 */
public abstract class BaseModel<T> {
}
