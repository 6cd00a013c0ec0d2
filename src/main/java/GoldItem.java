/**
 * Holds one method, setGold, whose body is empty.
 */
class GoldItem {
    void setGold() {}
}
