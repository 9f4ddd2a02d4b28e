package app.resource.ids;

/**
 * The name spells the value in hex: 0x7f120465 is 2131887205.
 */
public final class MenuResources
{
    public static int res_7f120465 = 2131887205;
}
