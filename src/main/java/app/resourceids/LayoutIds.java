/*
 * Fixed layout ids; KeyValueFormItem uses itemLayout as its layout.
 */
package app.resourceids;

public final class LayoutIds {

    public  static int itemLayout = 2131493103, headerLayout = 2131493104, footerLayout = 2131493105;
}
