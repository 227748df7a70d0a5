// Stand-in for the Zendesk Support SDK (not served by any registry): what Category, Section and
// Article share, used by the stand-in HelpCenterProvider to order and filter them.
package zendesk.support;

interface HelpCenterItem {
    String getLocale();
}
