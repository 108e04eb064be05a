/*
 * Three levels of need: required, recommended, or optional.
 */
package requirement;

public enum Requirement {
    REQUIRED,
    RECOMMENDED,
    OPTIONAL
}
