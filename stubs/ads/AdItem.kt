// Stand-in for an ad SDK's ad item (ads.AdItem, not served): only the type the click branch names.
package ads

class AdItem
