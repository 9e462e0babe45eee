-- Sample catalogue, built into the asset database.db by aar.sh (sqlite3). Made-up French-looking
-- products; every drawable named here has a placeholder in res/drawable-nodpi. The tables are the
-- ones the $Adapter creation queries make.
PRAGMA user_version = 20210629;

CREATE TABLE IF NOT EXISTS `Category`(`id` INTEGER, `label` TEXT, `thumbnail` TEXT, `level` INTEGER, `parent` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `Attribute`(`code` TEXT, `label` TEXT, `typeName` TEXT, PRIMARY KEY(`code`));
CREATE TABLE IF NOT EXISTS `AttributeOption`(`id` TEXT, `label` TEXT, `image` TEXT, `position` INTEGER,  `parent` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parent`) REFERENCES `Attribute` (`code`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE IF NOT EXISTS `Item`(`sku` TEXT, `name` TEXT, `newFrom` INTEGER, `newTo` INTEGER, `advantages` TEXT, `ref` TEXT, `formattedRef` TEXT, `programName` TEXT, `skillLevel` INTEGER, `description` TEXT, `price` REAL, `unit` TEXT, `thumbnail` TEXT, `finishName` TEXT, `finishImage` TEXT, `overviewIntro` TEXT, `overviewItemsJson` TEXT, `technicalDetailsJson` TEXT, `url` TEXT, `configurableId` TEXT, `ean` TEXT, `packaging` TEXT, `volume` REAL, `weight` REAL, `isStockDistrib` INTEGER, `name_normalized` TEXT, `description_normalized` TEXT, `overview_normalized` TEXT, `technicalDetails_normalized` TEXT, PRIMARY KEY(`sku`));
CREATE TABLE IF NOT EXISTS `CategoriesItems`(`id` INTEGER,  `category` INTEGER,  `item` TEXT,  `position` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`category`) REFERENCES `Category` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`item`) REFERENCES `Item` (`sku`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`position`) REFERENCES `Category` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE IF NOT EXISTS `CategoryFilterAttibute`(`id` INTEGER,  `category` INTEGER,  `attribute` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`category`) REFERENCES `Category` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`attribute`) REFERENCES `Attribute` (`code`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE IF NOT EXISTS `ItemAttributeValue`(`id` INTEGER,  `item` TEXT,  `attribute` TEXT,  `option` TEXT, `value` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`item`) REFERENCES `Item` (`sku`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`attribute`) REFERENCES `Attribute` (`code`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`option`) REFERENCES `AttributeOption` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE IF NOT EXISTS `ItemPicture`(`id` INTEGER, `position` INTEGER, `picture` TEXT,  `item` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`item`) REFERENCES `Item` (`sku`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE IF NOT EXISTS `Document`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `link` TEXT, `label` TEXT, `docType` TEXT,  `item` TEXT, FOREIGN KEY(`item`) REFERENCES `Item` (`sku`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE TABLE IF NOT EXISTS `ListNewRef`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,  `item` TEXT, `createdAt` INTEGER, FOREIGN KEY(`item`) REFERENCES `Item` (`ref`) ON UPDATE NO ACTION ON DELETE NO ACTION );

-- Tree: 1 > 10 > (100, 101), 1 > 11, 2 > 20. Leaves hold the items; roots have parent 0.
INSERT INTO `Category` VALUES
  (1, 'Interrupteurs et prises', 'cat_appareillage', 1, 0),
  (2, 'Éclairage', 'cat_eclairage', 1, 0),
  (10, 'Gamme Ondine', NULL, 2, 1),
  (11, 'Prises', NULL, 2, 1),
  (20, 'Spots', NULL, 2, 2),
  (100, 'Variateurs', NULL, 3, 10),
  (101, 'Poussoirs', NULL, 3, 10);

INSERT INTO `Attribute` VALUES ('couleur', 'Couleur', 'SELECT'), ('puissance', 'Puissance', 'SELECT');
-- (id, label, image, position, parent); puis_600 is used by no item.
INSERT INTO `AttributeOption` VALUES
  ('coul_blanc', 'Blanc', NULL, 1, 'couleur'),
  ('coul_anthracite', 'Anthracite', NULL, 2, 'couleur'),
  ('coul_alu', 'Aluminium', NULL, 3, 'couleur'),
  ('puis_400', '400 W', NULL, 1, 'puissance'),
  ('puis_600', '600 W', NULL, 2, 'puissance'),
  ('puis_1000', '1000 W', NULL, 3, 'puissance');
INSERT INTO `CategoryFilterAttibute` VALUES (1, 100, 'couleur'), (2, 100, 'puissance');

-- newFrom/newTo in seconds (ONV400BL is "new" until 2100); technicalDetailsJson values are HTML; the
-- *_normalized columns are lower case without accents (StringUtil.normalize), HTML tags left out.
INSERT INTO `Item` (`sku`, `name`, `newFrom`, `newTo`, `advantages`, `ref`, `formattedRef`, `programName`, `skillLevel`, `description`, `price`, `unit`, `thumbnail`, `finishName`, `finishImage`, `overviewIntro`, `overviewItemsJson`, `technicalDetailsJson`, `url`, `configurableId`, `ean`, `packaging`, `volume`, `weight`, `isStockDistrib`, `name_normalized`, `description_normalized`, `overview_normalized`, `technicalDetails_normalized`) VALUES
  ('ONV400BL', 'Variateur rotatif 400 W blanc', 1600000000, 4102444800, '["adv_pose_rapide", "adv_compatible_led"]', '0670401', '067 04 01', 'Ondine', 2, 'Variateur rotatif pour lampes à incandescence, halogènes et LED, à encastrer.', 42.9, 'pièce', 'vis_variateur_blanc', 'Blanc', 'fin_blanc', 'Gamme Ondine : variateur rotatif 400 w blanc.', '["Pose rapide à griffes", "Compatible LED", "Garantie 5 ans"]', '[{"label": "Puissance", "value": "<b>400 W</b>"}, {"label": "Tension", "value": "230 V~ 50 Hz"}, {"label": "Charges admises", "value": "<ul><li>Halogène 230 V</li><li>LED à variation</li><li>Fluocompacte dimmable</li></ul>"}, {"label": "Indice de protection", "value": "<b>IP20</b>"}]', 'https://www.example.com/produits/0670401', 'CFG_ONV400', '3414970000002', 'Boîte de 1', 0.35, 0.12, 1, 'variateur rotatif 400 w blanc', 'variateur rotatif pour lampes a incandescence, halogenes et led, a encastrer.', 'gamme ondine : variateur rotatif 400 w blanc. pose rapide a griffes compatible led garantie 5 ans', 'puissance 400 w tension 230 v~ 50 hz charges admises halogene 230 v led a variation fluocompacte dimmable indice de protection ip20'),
  ('ONV400AN', 'Variateur rotatif 400 W anthracite', NULL, NULL, '["adv_pose_rapide", "adv_compatible_led"]', '0670402', '067 04 02', 'Ondine', 1, 'Variateur rotatif finition anthracite, pose à griffes ou à vis.', 46.5, 'pièce', 'vis_variateur_anthracite', 'Anthracite', 'fin_anthracite', 'Gamme Ondine : variateur rotatif 400 w anthracite.', '["Pose rapide à griffes", "Compatible LED", "Garantie 5 ans"]', '[{"label": "Puissance", "value": "<b>400 W</b>"}, {"label": "Tension", "value": "230 V~ 50 Hz"}, {"label": "Charges admises", "value": "<ul><li>Halogène 230 V</li><li>LED à variation</li><li>Fluocompacte dimmable</li></ul>"}, {"label": "Indice de protection", "value": "<b>IP20</b>"}]', 'https://www.example.com/produits/0670402', 'CFG_ONV400', '3414970000018', 'Boîte de 1', 0.35, 0.12, 1, 'variateur rotatif 400 w anthracite', 'variateur rotatif finition anthracite, pose a griffes ou a vis.', 'gamme ondine : variateur rotatif 400 w anthracite. pose rapide a griffes compatible led garantie 5 ans', 'puissance 400 w tension 230 v~ 50 hz charges admises halogene 230 v led a variation fluocompacte dimmable indice de protection ip20'),
  ('ONVTC400BL', 'Variateur toutes charges 400 W blanc', NULL, NULL, '["adv_pose_rapide", "adv_compatible_led"]', '0670411', '067 04 11', 'Ondine', 1, 'Variateur toutes charges avec détection automatique du type de lampe.', 58.0, 'pièce', 'vis_variateur_tc', NULL, NULL, 'Gamme Ondine : variateur toutes charges 400 w blanc.', '["Pose rapide à griffes", "Compatible LED", "Garantie 5 ans"]', '[{"label": "Puissance", "value": "<b>400 W</b>"}, {"label": "Tension", "value": "230 V~ 50 Hz"}, {"label": "Charges admises", "value": "<ul><li>Halogène 230 V</li><li>LED à variation</li><li>Fluocompacte dimmable</li></ul>"}, {"label": "Indice de protection", "value": "<b>IP20</b>"}]', 'https://www.example.com/produits/0670411', NULL, '3414970000025', 'Boîte de 1', NULL, NULL, 0, 'variateur toutes charges 400 w blanc', 'variateur toutes charges avec detection automatique du type de lampe.', 'gamme ondine : variateur toutes charges 400 w blanc. pose rapide a griffes compatible led garantie 5 ans', 'puissance 400 w tension 230 v~ 50 hz charges admises halogene 230 v led a variation fluocompacte dimmable indice de protection ip20'),
  ('ONV1000AL', 'Variateur à poussoir 1000 W aluminium', NULL, NULL, '["adv_pose_rapide", "adv_compatible_led"]', '0670421', '067 04 21', 'Ondine', 2, 'Variateur à poussoir forte puissance, mémoire du dernier niveau.', 89.9, 'pièce', 'vis_variateur_alu', NULL, NULL, 'Gamme Ondine : variateur à poussoir 1000 w aluminium.', '["Pose rapide à griffes", "Compatible LED", "Garantie 5 ans"]', '[{"label": "Puissance", "value": "<b>1000 W</b>"}, {"label": "Tension", "value": "230 V~ 50 Hz"}, {"label": "Charges admises", "value": "<ul><li>Halogène 230 V</li><li>LED à variation</li><li>Fluocompacte dimmable</li></ul>"}, {"label": "Indice de protection", "value": "<b>IP20</b>"}]', 'https://www.example.com/produits/0670421', NULL, '3414970000032', 'Boîte de 1', NULL, NULL, 0, 'variateur a poussoir 1000 w aluminium', 'variateur a poussoir forte puissance, memoire du dernier niveau.', 'gamme ondine : variateur a poussoir 1000 w aluminium. pose rapide a griffes compatible led garantie 5 ans', 'puissance 1000 w tension 230 v~ 50 hz charges admises halogene 230 v led a variation fluocompacte dimmable indice de protection ip20'),
  ('ONP10BL', 'Poussoir lumineux 10 A blanc', NULL, NULL, '["adv_pose_rapide"]', '0670501', '067 05 01', 'Ondine', 0, 'Bouton poussoir à voyant pour minuterie ou télérupteur.', 12.4, 'pièce', 'vis_poussoir', NULL, NULL, 'Gamme Ondine : poussoir lumineux 10 a blanc.', '["Pose rapide à griffes", "Compatible LED", "Garantie 5 ans"]', '[{"label": "Puissance", "value": "<b>10 A</b>"}, {"label": "Tension", "value": "230 V~ 50 Hz"}]', 'https://www.example.com/produits/0670501', NULL, '3414970000049', 'Sachet de 1', NULL, NULL, 1, 'poussoir lumineux 10 a blanc', 'bouton poussoir a voyant pour minuterie ou telerupteur.', 'gamme ondine : poussoir lumineux 10 a blanc. pose rapide a griffes compatible led garantie 5 ans', 'puissance 10 a tension 230 v~ 50 hz'),
  ('PRI16BL', 'Prise 2P+T 16 A à éclips', NULL, NULL, '["adv_pose_rapide"]', '0671101', '067 11 01', 'Ondine', 0, 'Prise de courant à éclips de protection, bornes automatiques.', 9.8, 'pièce', 'vis_prise', NULL, NULL, 'Gamme Ondine : prise 2p+t 16 a à éclips.', '["Pose rapide à griffes", "Éclips de protection"]', '[{"label": "Puissance", "value": "<b>16 A</b>"}, {"label": "Tension", "value": "230 V~ 50 Hz"}]', 'https://www.example.com/produits/0671101', NULL, '3414970000056', 'Boîte de 10', NULL, NULL, 1, 'prise 2p+t 16 a a eclips', 'prise de courant a eclips de protection, bornes automatiques.', 'gamme ondine : prise 2p+t 16 a a eclips. pose rapide a griffes eclips de protection', 'puissance 16 a tension 230 v~ 50 hz'),
  ('SPOLED7', 'Spot encastré LED orientable 7 W', NULL, NULL, '["adv_pose_rapide"]', '0672001', '067 20 01', NULL, 1, 'Spot LED à encastrer, orientable sur 30°, blanc chaud.', 24.0, 'pièce', 'vis_spot', NULL, NULL, 'Gamme Lumière : spot encastré led orientable 7 w.', '["Pose rapide à griffes", "Compatible LED", "Garantie 5 ans"]', '[{"label": "Puissance", "value": "<b>7 W</b>"}, {"label": "Tension", "value": "230 V~ 50 Hz"}]', 'https://www.example.com/produits/0672001', NULL, '3414970000063', 'Boîte de 1', NULL, NULL, 0, 'spot encastre led orientable 7 w', 'spot led a encastrer, orientable sur 30°, blanc chaud.', 'gamme lumiere : spot encastre led orientable 7 w. pose rapide a griffes compatible led garantie 5 ans', 'puissance 7 w tension 230 v~ 50 hz');

-- position orders the items of a category; ids deliberately not in position order.
INSERT INTO `CategoriesItems` VALUES (1, 100, 'ONV1000AL', 4), (2, 100, 'ONV400BL', 1), (3, 100, 'ONVTC400BL', 3),
  (4, 100, 'ONV400AN', 2), (5, 101, 'ONP10BL', 1), (6, 11, 'PRI16BL', 1), (7, 20, 'SPOLED7', 1);
-- In leaf 100: couleur blanc x2, anthracite x1, aluminium x1; puissance 400 W x3, 1000 W x1.
INSERT INTO `ItemAttributeValue` VALUES
  (1, 'ONV400BL', 'couleur', 'coul_blanc', 'Blanc'),
  (2, 'ONV400BL', 'puissance', 'puis_400', '400 W'),
  (3, 'ONV400AN', 'couleur', 'coul_anthracite', 'Anthracite'),
  (4, 'ONV400AN', 'puissance', 'puis_400', '400 W'),
  (5, 'ONVTC400BL', 'couleur', 'coul_blanc', 'Blanc'),
  (6, 'ONVTC400BL', 'puissance', 'puis_400', '400 W'),
  (7, 'ONV1000AL', 'couleur', 'coul_alu', 'Aluminium'),
  (8, 'ONV1000AL', 'puissance', 'puis_1000', '1000 W'),
  (9, 'ONP10BL', 'couleur', 'coul_blanc', 'Blanc');
INSERT INTO `ItemPicture` VALUES (1, 1, 'photo_variateur_face', 'ONV400BL'), (2, 2, 'photo_variateur_profil', 'ONV400BL');

-- The SC link names an asset file (flat name); the others are URLs.
INSERT INTO `Document` (`link`, `label`, `docType`, `item`) VALUES
  ('https://media.example.com/videos/pose-variateur-ondine.mp4', 'Vidéo de pose', 'VID_BTC', 'ONV400BL'),
  ('https://media.example.com/videos/tutoriel-variateur.mp4', 'Tutoriel : régler le minimum', 'TUTO', 'ONV400BL'),
  ('https://media.example.com/notices/notice-variateur-ondine.pdf', 'Notice de pose', 'NP', 'ONV400BL'),
  ('schema_a.pdf', 'Schéma de câblage', 'SC', 'ONV400BL'),
  ('https://media.example.com/legal/origine-bois-emballage.pdf', 'Origine du bois des emballages', 'BOIS', 'ONV400BL'),
  ('https://media.example.com/legal/agrement-ondine.pdf', 'Agrément', 'AGREM', 'ONV400BL'),
  ('https://media.example.com/legal/declaration-eco-participation.pdf', 'Déclaration éco-participation', 'DECECO', 'ONV400BL');

-- item is a ref; createdAt in ms: two rows up to 2100, one already past.
INSERT INTO `ListNewRef` (`item`, `createdAt`) VALUES ('0670401', 4102444800000), ('0672001', 4102444800000), ('0671101', 1600000000000);
