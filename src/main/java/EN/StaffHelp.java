/*
 * Declares an empty class that has no fields or methods.
 */
package EN;

public class StaffHelp {
}
